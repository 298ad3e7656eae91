package scanner.filter;

import java.awt.Component;

import javax.swing.JPanel;

import scanner.filter.ui.FilterComponent;

/**
 * The view of a separator field: the titled divider panel. It takes no input.
 */
class SeparatorView implements FilterComponent {

	private final SeparatorField m_field;
	private final JPanel m_panel;

	SeparatorView(SeparatorField field, JPanel panel, SeparatorField owner) {
		m_field = owner;
		m_panel = panel;
	}

	public SeparatorField getField() {
		return m_field;
	}

	public Component getComponent() {
		return m_panel;
	}
}
