package trader.common;

/**
 * A place for a window on the desktop: empty until a window is made for it.
 */
public class WindowSlot {

    private Object window;

    /** The window of the slot, or null while none was made for it. */
    public Object getWindow() {
        return window;
    }

    public void setWindow(Object window) {
        this.window = window;
    }

    /** Whether no window was made for the slot yet. */
    public boolean isNew() {
        return window == null;
    }
}
