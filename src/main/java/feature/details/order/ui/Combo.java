package feature.details.order.ui;

import javax.swing.JLabel;

/**
 * The heading of a section of the order details.
 */
public class Combo extends JLabel {
	private static final long serialVersionUID = 1L;

	public Combo(String text, OrderUiStyle style) {
		super(text);
		style.apply(this);
	}
}
