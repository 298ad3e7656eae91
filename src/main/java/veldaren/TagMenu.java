package veldaren;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import trader.common.tag.TagDescription;

/**
 * Menu titled by a tag. Once its items are added, finishItems() drops separators that lead, trail
 * or double up, and hides the menu if it ended up empty.
 */
public class TagMenu extends JMenu {

	public TagMenu(TagDescription tag) {
		super(tag.getText());
	}

	public void finishItems() {
		final JPopupMenu popup = getPopupMenu();
		boolean lastWasSeparator = true;
		for (int i = 0; i < popup.getComponentCount(); i++) {
			final Component c = popup.getComponent(i);
			final boolean sep = c instanceof JPopupMenu.Separator;
			if (sep && lastWasSeparator) {
				popup.remove(i--);
				continue;
			}
			lastWasSeparator = sep;
		}
		final int n = popup.getComponentCount();
		if (n > 0 && popup.getComponent(n - 1) instanceof JPopupMenu.Separator) {
			popup.remove(n - 1);
		}
		setVisible(popup.getComponentCount() > 0);
	}
}
