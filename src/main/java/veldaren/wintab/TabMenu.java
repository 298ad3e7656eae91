package veldaren.wintab;

/**
 * The popup menu of a tab: the WintabMenu its tab context offers as a wintab host. A tab context
 * that offers none gives null.
 */
public class TabMenu extends WintabMenu {
}
