package trader.common;

/**
 * The status of one window slot: its number, whether it is in use, and whether its window is
 * restored when the desktop loads.
 */
public class StatusInfo extends WindowSlot {

    public static final StatusInfo DEFAULT = new StatusInfo(0);

    private final int slot;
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
