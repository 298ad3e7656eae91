package veldaren.menu;

/**
 * A title line of a menu, as MenuHeader.
 */
public class MenuTitle extends MenuHeader {

	private static final long serialVersionUID = 1L;

	protected MenuTitle(String title) {
		super(title);
	}

	public static MenuTitle create(String title) {
		return new MenuTitle(title);
	}
}
