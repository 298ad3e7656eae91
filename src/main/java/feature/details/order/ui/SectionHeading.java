package feature.details.order.ui;

import javax.swing.JLabel;

/**
 * The heading of a section of the order details.
 */
public class SectionHeading extends JLabel {
	private static final long serialVersionUID = 1L;

	public SectionHeading(String text, OrderUiStyle style) {
		super(text);
		style.apply(this);
	}
}
