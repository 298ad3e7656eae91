package veldaren.menu;

import java.awt.Font;

import javax.swing.JMenuItem;

/**
 * A header line of a popup menu: a bold title that cannot be chosen.
 */
public class MenuHeader extends JMenuItem {

	private static final long serialVersionUID = 1L;

	protected MenuHeader(String title) {
		super(title);
		setEnabled(false);
		setFocusable(false);
	}

	public static MenuHeader create(String title) {
		return new MenuHeader(title);
	}

	public void setTitle(String title) {
		setText(title);
	}

	@Override
	public void updateUI() {
		super.updateUI();
		Font font = getFont();
		if (font != null) {
			setFont(font.deriveFont(Font.BOLD));
		}
	}
}
