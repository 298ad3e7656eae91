/*
 * Provides a text field whose numeric entry is copied into the OrderEntryContext's value field and
 * applied. Action, focus and Escape key listeners call the static helpers. After every commit
 * attempt the field shows the default value text again.
 */
package trader.order.entry;

import javax.swing.JTextField;

import jutils.Log;

import trader.common.tag.TagType;

/**
 * Text field whose numeric input is passed on to the context's value field.
 */
class ValueTextField extends JTextField {
    final OrderEntryContext context;

    public ValueTextField(OrderEntryContext source) {
        super();
        context = source;

        addActionListener(new ValueFieldActionListener(this, source));
        addFocusListener(new ValueFieldFocusListener(this, source));
        addKeyListener(new EscapeKeyListener(this, source));
    }

    private void selectText() {
        this.select(0, getText().length());
    }

    private void commitValue() {
        try {
            if (Log.isNotEmpty(getText())) {
                // Used only to check that the text is numeric. A NumberFormatException skips the
                // copy and goes straight to the reset in the catch.
                Double.parseDouble(getText());
                OrderEntryContext.getValueField(context).setText(getText());
                // The text is copied before applyValue runs, so the context applies the new text,
                // and focus then moves to its value field.
                OrderEntryContext.applyValue(context);
                OrderEntryContext.getValueField(context).requestFocus();
            }
            // Reached for empty text too, so an empty commit just restores the default text.
            setText(TagType.DEFAULT_VALUE.getDisplayName());
        } catch (Exception ex) {
            setText(TagType.DEFAULT_VALUE.getDisplayName());
        }
    }

    static void commit(ValueTextField field) {
        field.commitValue();
    }

    static void selectAllText(ValueTextField field) {
        field.selectText();
    }
}
