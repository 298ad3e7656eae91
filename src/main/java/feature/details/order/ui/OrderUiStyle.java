package feature.details.order.ui;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * How a control of the order details is drawn: the heading of a section in bold, fields plain,
 * amounts plain and right-aligned.
 */
public final class OrderUiStyle {
	public static final OrderUiStyle COMBO_STYLE = new OrderUiStyle(Font.BOLD, false);
	public static final OrderUiStyle FIELD_STYLE = new OrderUiStyle(Font.PLAIN, false);
	public static final OrderUiStyle AMOUNT_STYLE = new OrderUiStyle(Font.PLAIN, true);

	private final int fontStyle;
	private final boolean rightAligned;

	private OrderUiStyle(int fontStyle, boolean rightAligned) {
		this.fontStyle = fontStyle;
		this.rightAligned = rightAligned;
	}

	public void apply(JComponent component) {
		component.setFont(component.getFont().deriveFont(fontStyle));
		if (rightAligned && component instanceof JTextField) {
			((JTextField) component).setHorizontalAlignment(JTextField.RIGHT);
		}
	}
}
