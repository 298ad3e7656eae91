package veldaren.menu;

/**
 * An entry of a contract selection menu. Entries whose contract does not match the menu's path
 * are listed by the name a() gives.
 */
public interface MenuEntry {

	/** The name the entry is listed under. */
	String a();
}
