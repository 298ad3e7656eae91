package veldaren.menu;

/**
 * A title line of a menu, as MenuHeader.
 */
public class MenuTitleItem extends MenuHeader {

	private static final long serialVersionUID = 1L;

	protected MenuTitleItem(String title) {
		super(title);
	}

	public static MenuTitleItem create(String title) {
		return new MenuTitleItem(title);
	}
}
