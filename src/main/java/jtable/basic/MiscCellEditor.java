package jtable.basic;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

/**
 * A cell editor around an editor component, most often a combo box. A combo box that is not for
 * typing ends the edit as soon as an item is chosen; one for typing gives the typed text.
 */
public class MiscCellEditor extends AbstractCellEditor implements TableCellEditor {
    private static final long serialVersionUID = 1L;

    public static final Border EDITOR_BORDER = BorderFactory.createLineBorder(Color.GRAY);

    /** Text field editors shared by the number columns. */
    public static final MiscCellEditor DEFAULT = new MiscCellEditor(new JTextField(), true);
    public static final MiscCellEditor INSTANCE = new MiscCellEditor(new JTextField(), true);
    public static final MiscCellEditor RANGE = new MiscCellEditor(new JTextField(), true);

    private final JComponent editor;
    private final boolean textEntry;
    private final EditorProvider provider;
    private Component active;

    /**
     * @param editor    the editor component
     * @param textEntry true if the user types the value, false if a combo box choice ends the edit
     */
    public MiscCellEditor(JComponent editor, boolean textEntry) {
        this(editor, textEntry, null);
    }

    /** @param provider gives the editor component for each row, or null to use {@code editor} as it is */
    public MiscCellEditor(JComponent editor, boolean textEntry, EditorProvider provider) {
        this.editor = editor;
        this.textEntry = textEntry;
        this.provider = provider;
        this.active = editor;
        editor.setBorder(EDITOR_BORDER);
        if (editor instanceof JComboBox && !textEntry) {
            ((JComboBox<?>) editor).addActionListener(e -> {
                if (editor.isShowing()) {
                    stopCellEditing();
                }
            });
        }
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        if (provider != null) {
            Object rowValue = table.getModel() instanceof BranchFlags
                    ? ((BranchFlags<?>) table.getModel()).getRowAt(row, table.convertColumnIndexToModel(column)) : value;
            active = provider.getEditorComponent(rowValue);
            return active;
        }
        if (editor instanceof JComboBox) {
            ((JComboBox<?>) editor).setSelectedItem(value);
        } else if (editor instanceof JTextComponent) {
            ((JTextComponent) editor).setText(value == null ? "" : value.toString());
        }
        editor.setFont(table.getFont());
        active = editor;
        return editor;
    }

    @Override
    public Object getCellEditorValue() {
        if (active instanceof JComboBox) {
            JComboBox<?> combo = (JComboBox<?>) active;
            if (textEntry && combo.isEditable()) {
                return combo.getEditor().getItem();
            }
            return combo.getSelectedItem();
        }
        if (active instanceof JTextComponent) {
            return ((JTextComponent) active).getText();
        }
        return null;
    }

    /** A mouse click starts the edit; a provider may refuse it. */
    @Override
    public boolean isCellEditable(EventObject e) {
        if (provider != null && !provider.isCellEditable()) {
            return false;
        }
        return !(e instanceof MouseEvent) || ((MouseEvent) e).getClickCount() >= 1;
    }

}
