package veldaren.plaf;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * Menu item look that keeps the item's state: hidden, or restricted (the item's feature is not
 * available), and whether a restricted item is hidden or shown greyed out.
 */
public class StatefulMenuItemUI extends BasicMenuItemUI {

	/** Why an item is restricted, as a label the user can be shown. */
	public static class Restriction {
		private final String label;

		public Restriction(String label) {
			this.label = label;
		}

		public String getLabel() {
			return label;
		}
	}

	/** State of one menu item. */
	public static class ItemState {
		private Restriction restriction;
		private boolean hidden;
		private boolean hiddenWhenRestricted;

		public boolean isRestricted() {
			return restriction != null;
		}

		public Restriction getRestriction() {
			return restriction;
		}

		public void setRestriction(Restriction restriction) {
			this.restriction = restriction;
		}

		public boolean isHidden() {
			return hidden;
		}

		public void setHidden(boolean hidden) {
			this.hidden = hidden;
		}

		public boolean isHiddenWhenRestricted() {
			return hiddenWhenRestricted;
		}

		public void setHiddenWhenRestricted(boolean hiddenWhenRestricted) {
			this.hiddenWhenRestricted = hiddenWhenRestricted;
		}
	}

	private final ItemState itemState = new ItemState();

	public static ComponentUI createUI(JComponent c) {
		return new StatefulMenuItemUI();
	}

	public ItemState getItemState() {
		return itemState;
	}

	/** A check box item takes the check box items' defaults (their check icon). */
	@Override
	protected String getPropertyPrefix() {
		return menuItem instanceof javax.swing.JCheckBoxMenuItem ? "CheckBoxMenuItem" : super.getPropertyPrefix();
	}

	/** The text of a restricted item is drawn greyed out. */
	@Override
	protected void paintText(Graphics g, JMenuItem item, Rectangle textRect, String text) {
		if (!itemState.isRestricted()) {
			super.paintText(g, item, textRect, text);
			return;
		}
		final FontMetrics fm = g.getFontMetrics(item.getFont());
		g.setFont(item.getFont());
		g.setColor(disabledForeground != null ? disabledForeground : java.awt.Color.GRAY);
		g.drawString(text, textRect.x, textRect.y + fm.getAscent());
	}
}
