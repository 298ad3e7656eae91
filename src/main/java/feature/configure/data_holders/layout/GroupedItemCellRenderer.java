package feature.configure.data_holders.layout;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Draws the rows of a {@link GroupedItemListPanel}: item rows through their item renderer, group
 * headers in bold with the group icon, and "more" rows in italics.
 */
class GroupedItemCellRenderer extends DefaultListCellRenderer {
	private final GroupedItemListPanel panel;

	GroupedItemCellRenderer(GroupedItemListPanel panel) {
		this.panel = panel;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		if (value instanceof ItemRow && ((ItemRow) value).getRenderer() != null) {
			return ((ItemRow) value).getRenderer().getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		}
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value instanceof ItemGroup) {
			setIcon(GroupedItemListPanel.getGroupIcon());
			setFont(getFont().deriveFont(Font.BOLD));
			setEnabled(panel.isEnabled() && !((ItemGroup) value).isAnimating());
		} else if (!(value instanceof ItemRow)) {
			setFont(getFont().deriveFont(Font.ITALIC));
		}
		return this;
	}
}
