package trader.common;

/**
 * How a dialog is tied to the window mode of the application; NONE leaves it a plain dialog.
 */
public enum WindowMode {
    NONE
}
