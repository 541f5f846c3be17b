/*
 * Empty interface whose only member is a nested, equally empty Callback interface.
 */
package session;

public interface Scheduler {
    interface Callback {
    }
}
