package veldaren;

/**
 * Keeps a selection combo's tool tip in step with its selected item, and the combo wide enough for
 * it.
 */
public class ComboTooltipUpdater {

	private final SelectionComboBox<?> combo;

	public ComboTooltipUpdater(SelectionComboBox<?> combo) {
		this.combo = combo;
	}

	public void update() {
		final Object selected = combo.getSelectedItem();
		combo.setToolTipText(selected == null ? null : selected.toString());
		combo.revalidate();
		combo.repaint();
	}
}
