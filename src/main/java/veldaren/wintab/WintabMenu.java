package veldaren.wintab;

/**
 * The popup menu a wintab host offers for its panel.
 */
public class WintabMenu extends TabMenu {
}
