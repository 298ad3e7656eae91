package trader.common;

/**
 * The settings of the panel of a content; the panels they own are active while they are, and
 * hear their changes.
 */
public interface PanelSettings extends ViewOwner {
}
