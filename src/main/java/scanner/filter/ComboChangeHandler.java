package scanner.filter;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Refills the lower combos of a triple-combo field when a selection above them changes.
 */
class ComboChangeHandler implements ItemListener {

	private final TripleComboField m_field;

	ComboChangeHandler(TripleComboField field) {
		m_field = field;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		TripleComboBoxes combos = TripleComboField.combosOf(m_field);
		if (e.getStateChange() == ItemEvent.SELECTED && combos != null) {
			combos.levelChanged(e.getSource());
		}
	}
}
