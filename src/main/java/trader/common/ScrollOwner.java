package trader.common;

/**
 * The owner of a scroll pane that limits its height to the screen.
 */
public interface ScrollOwner {
}
