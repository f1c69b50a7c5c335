/*
 * Holds two flags. prepare sets the runner's prepared flag, and each DelayedTask keeps its runner,
 * its action and a listener slot, with attachListener setting attached.
 */
package tasks;

/**
 * Runs delayed work: SwitchRunnable prepares the runner, then runs a task's action once it has a
 * listener.
 */
public final class TaskRunner {
    public boolean prepared;

    public void prepare() {
        prepared = true;
    }

    public static final class DelayedTask {
        public final TaskRunner outer;
        public final Runnable action;
        public Object listener;
        public boolean attached;

        public DelayedTask(TaskRunner outer, Runnable action) {
            this.outer = outer;
            this.action = action;
        }

        public void attachListener() {
            attached = true;
        }
    }
}
