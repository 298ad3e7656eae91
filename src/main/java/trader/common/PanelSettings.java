package trader.common;

/**
 * The settings of the panel of a content.
 */
public interface PanelSettings {
}
