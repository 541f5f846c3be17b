/*
 * Interface with no methods, giving a type name and no behaviour.
 */
package session;

public interface Session {
}
