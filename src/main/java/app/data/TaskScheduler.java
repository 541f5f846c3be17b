/*
 * Contract for scheduling labelled timed callbacks, exposing the session, and stopping.
 */
package app.data;

import session.Scheduler;
import session.Session;

public interface TaskScheduler {
    public void schedule(long durationMillis, Scheduler.Callback callback, String label);

    public Session getSession();

    public void stop();
}
