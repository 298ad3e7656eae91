package veldaren.menu;

/**
 * A menu that knows its place in the menu tree, as a dotted path; null once it is gone.
 */
public interface MenuPathItem {

	String getMenuPath();
}
