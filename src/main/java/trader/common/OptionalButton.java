package trader.common;

/**
 * A tool bar button that the layout shows only while the button says so.
 */
public interface OptionalButton {

    boolean isShown();
}
