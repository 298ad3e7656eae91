package scanner.filter;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import scanner.filter.ui.FieldEditor;

/**
 * Tells the section of a slider's change once the user lets the slider go.
 */
class SliderListener implements ChangeListener {

	private final SliderField m_field;
	private final ScannerSection m_section;
	private final FieldEditor m_editor;

	SliderListener(SliderField field, ScannerSection section, FieldEditor editor) {
		m_field = field;
		m_section = section;
		m_editor = editor;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (e.getSource() instanceof JSlider && ((JSlider) e.getSource()).getValueIsAdjusting()) {
			return;
		}
		m_field.notifyListener(m_editor, m_section);
	}
}
