package veldaren.menu;

/**
 * A menu item that names what it stands for, so that menus can find it again.
 */
public interface NamedItem {

	String getInstanceName();
}
