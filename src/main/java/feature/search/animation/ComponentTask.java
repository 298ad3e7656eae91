package feature.search.animation;

import javax.swing.JComponent;

/**
 * Runs a task on a component off the event dispatch thread, in a daemon thread named after the
 * task and the component; it starts as soon as it is made.
 */
public class ComponentTask {
    private final Thread thread;

    public ComponentTask(String name, JComponent component, Runnable task) {
        thread = new Thread(task, name + (component.getName() != null ? " " + component.getName() : ""));
        thread.setDaemon(true);
        thread.start();
    }

    public boolean isAlive() {
        return thread.isAlive();
    }
}
