package feature.details.order.ui;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * The view of an order detail that shows its fields without a heading of its own: a panel that
 * lays them out one under the other.
 */
public class PlainDetailView extends JPanel implements FieldView {
	private static final long serialVersionUID = 1L;

	public PlainDetailView() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);
	}
}
