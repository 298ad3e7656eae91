package trader.common;

/**
 * The status of one window slot: its number, the window that fills it once one is made, and
 * whether it is in use and is restored when the desktop loads.
 */
public class StatusInfo {

    public static final StatusInfo DEFAULT = new StatusInfo(0);

    private final int slot;
    private Object window;
    private boolean enabled = true;
    private boolean restoreOnLoad = true;

    public StatusInfo(int slot) {
        this.slot = slot;
    }

    /** The id of the slot, by which window configurations name it. */
    public String getId() {
        return String.valueOf(slot);
    }

    public String getKey() {
        return getId();
    }

    public String key() {
        return getId();
    }

    public String getName() {
        return getId();
    }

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

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isRestoreOnLoad() {
        return restoreOnLoad;
    }

    public void setRestoreOnLoad(boolean restoreOnLoad) {
        this.restoreOnLoad = restoreOnLoad;
    }
}
