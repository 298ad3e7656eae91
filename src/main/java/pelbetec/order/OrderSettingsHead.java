package pelbetec.order;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.TagCheckBox;
import trader.order.entry.BoxPanel;

import veldaren.NumberField;
import veldaren.plaf.TitleStyle;

/**
 * The head of an order settings panel: its title in the title style, the rows of fields under it,
 * and the options (check boxes) under those.
 */
public class OrderSettingsHead extends JPanel {

	/** A field for a price or an offset as the order settings panels show them. */
	public static NumberField createField() {
		return new NumberField();
	}

	public OrderSettingsHead(String title, TitleStyle style) {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		JLabel label = new JLabel(title);
		label.setFont(style.derive(label.getFont()));
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(label);
	}

	/** Adds the rows, in order, under what the panel shows. */
	public void addRows(BoxPanel... rows) {
		for (BoxPanel row : rows) {
			row.setAlignmentX(Component.LEFT_ALIGNMENT);
			add(row);
		}
	}

	/** Adds an option under the rows. */
	public void addOption(TagCheckBox option) {
		option.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(option);
	}
}
