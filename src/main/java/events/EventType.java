/*
 * Declares no members; implementers gain only the type itself.
 */
package events;

public interface EventType {
}
