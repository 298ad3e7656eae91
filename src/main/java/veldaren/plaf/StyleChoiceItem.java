package veldaren.plaf;

import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import trader.common.tag.TagDescription;

/**
 * Menu item that picks one of the bar styles: the primary or the secondary one.
 */
public class StyleChoiceItem {

	private final TagDescription tag;
	private final boolean secondary;

	public StyleChoiceItem(TagDescription tag, boolean secondary) {
		this.tag = tag;
		this.secondary = secondary;
	}

	public JMenuItem menuItem() {
		final JRadioButtonMenuItem item = new JRadioButtonMenuItem(tag.getText());
		item.setSelected(LookAndFeelSettings.getInstance().isSecondaryStyle() == secondary);
		item.addActionListener(e -> {
			LookAndFeelSettings.getInstance().setSecondaryStyle(secondary);
			ToolbarPanel.refreshAll();
		});
		return item;
	}
}
