package veldaren.wintab;

/**
 * The menu of a tabable: a TabMenu, under the name the tabables use.
 */
public class TabableMenu extends TabMenu {
}
