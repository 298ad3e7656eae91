package feature.oats.dialog;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import jutils.ArString;

import veldaren.plaf.JtsComboBoxUI;

/**
 * An editable combo of a report field that offers the values entered before (the field's
 * history). Enter in the editor commits the typed text, or the popup's selection while the popup
 * is open; a new value joins the history.
 */
public class HistoryFieldCombo extends JComboBox<String> {

    private static final long serialVersionUID = 1L;

    /** While set, the combos of the report dialogs check their input; null turns the checks off. */
    private static String[] stateFlags = new String[0];

    private final DialogColumn column;
    private final History history;
    private final Action delegateAction;
    private boolean committing;

    public HistoryFieldCombo(DialogColumn column) {
        this.column = column;
        this.history = new History(column);
        setUI(new JtsComboBoxUI());
        setEditable(true);
        // The editor's own enter action runs unless the popup selection is applied instead.
        JTextField editor = (JTextField) getEditor().getEditorComponent();
        ActionMap actions = editor.getActionMap();
        delegateAction = actions.get(JTextField.notifyAction);
        if (delegateAction != null) {
            actions.put(JTextField.notifyAction, new ComboBoxActionWrapper(this));
        }
        addActionListener(new ComboBoxEditListener(this));
        reload();
    }

    /** A combo that offers the given values, with no report field behind it. */
    public HistoryFieldCombo(java.util.List<String> values) {
        this((DialogColumn) null);
        if (values != null) {
            for (String value : values) {
                addItem(value);
            }
        }
    }

    public static String[] getStateFlags() {
        return stateFlags;
    }

    public static void setStateFlags(String[] flags) {
        stateFlags = flags;
    }

    static Action getDelegateAction(HistoryFieldCombo combo) {
        return combo.delegateAction;
    }

    static History getHistory(HistoryFieldCombo combo) {
        return combo.history;
    }

    static void setCommitting(HistoryFieldCombo combo, boolean committing) {
        combo.committing = committing;
    }

    /** The field whose values the combo offers. */
    public DialogColumn getColumn() {
        return column;
    }

    /** Makes the popup's selection the combo's value and closes the popup. */
    void applySelection(Object selection) {
        try {
            if (selection != null) {
                setSelectedItem(selection);
            }
            setPopupVisible(false);
        } finally {
            committing = false;
        }
    }

    /** Makes the text typed in the editor the combo's value. */
    void applyEditedText() {
        if (committing) {
            return;
        }
        String text = ((JTextField) getEditor().getEditorComponent()).getText();
        setSelectedItem(text);
    }

    /** Adds a value to the field's history and to the combo. */
    void addEntry(String entry) {
        ArString entries = history.getEntries();
        if (entries != null && !entries.contains(entry)) {
            entries.add(entry);
            addItem(entry);
        }
    }

    /** Commits the text still being typed, as leaving the field does. */
    public void flush() {
        applyEditedText();
    }

    private void reload() {
        ArString entries = history.getEntries();
        if (entries != null) {
            for (String entry : entries) {
                addItem(entry);
            }
        }
    }

    /**
     * The values entered before in a report field.
     */
    static final class History {
        private final DialogColumn column;

        History(DialogColumn column) {
            this.column = column;
        }

        ArString getEntries() {
            return column == null ? null : column.getValue();
        }
    }
}
