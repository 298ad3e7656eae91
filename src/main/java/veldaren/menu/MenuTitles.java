package veldaren.menu;

/**
 * Makes the title lines of menus.
 */
public final class MenuTitles {

	private MenuTitles() {
	}

	/** A header line with the title; see MenuHeader. */
	public static MenuHeader create(String title) {
		return MenuHeader.create(title);
	}
}
