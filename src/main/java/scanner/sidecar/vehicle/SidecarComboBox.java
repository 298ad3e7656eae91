package scanner.sidecar.vehicle;

import javax.swing.JComboBox;

/**
 * A combo box of the sidecar's filter panels, drawn with the sidecar's arrow and popup.
 *
 * @param <E> the item type
 */
public class SidecarComboBox<E> extends JComboBox<E> {

	private static final long serialVersionUID = 1L;

	public SidecarComboBox(E[] items) {
		super(items);
	}

	@Override
	public void updateUI() {
		setUI(new SidecarComboBoxUI(this));
	}
}
