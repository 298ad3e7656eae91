package veldaren;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

/**
 * Table cell editor that edits a cell with a {@link JTSCombo}: editing starts on the cell's
 * current text, with the whole text selected so that typing replaces it, and the typed text is
 * the value the cell gets.
 */
public class JTSCellEditor extends DefaultCellEditor {

	private final JTSCombo<?> combo;

	public JTSCellEditor(JTSCombo<?> combo) {
		super(combo);
		this.combo = combo;
		setClickCountToStart(1);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		final Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);
		combo.getEditor().setItem(value);
		combo.getTextField().selectAll();
		return c;
	}

	@Override
	public Object getCellEditorValue() {
		return combo.getText();
	}
}
