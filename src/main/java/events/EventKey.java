/*
 * Method-less interface; implementing it gives a type and no behaviour.
 */
package events;

public interface EventKey {
}
