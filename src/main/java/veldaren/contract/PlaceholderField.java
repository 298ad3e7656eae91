package veldaren.contract;

import java.awt.Color;

import javax.swing.JTextField;

/**
 * A search field for comparable bonds that shows a grey placeholder text while it is empty and
 * has no focus.
 */
class PlaceholderField
{
    private static final Color PLACEHOLDER_FOREGROUND = Color.GRAY;

    private final JTextField field;
    private final String placeholder;

    PlaceholderField(JTextField field, String placeholder)
    {
        this.field = field; this.placeholder = placeholder;
        field.addFocusListener(new PlaceholderFocusListener(this));
        if (field.getText().isEmpty()) { showPlaceholder(this); }
    }

    /** The typed text, or "" while the placeholder shows. */
    String getText()
    {
        return PLACEHOLDER_FOREGROUND.equals(field.getForeground()) && field.getText().equals(placeholder) ? "" : field.getText();
    }

    static JTextField textField(PlaceholderField model) { return model.field; }

    static String placeholderText(PlaceholderField model) { return model.placeholder; }

    static void showPlaceholder(PlaceholderField model)
    {
        model.field.setForeground(PLACEHOLDER_FOREGROUND);
        model.field.setText(model.placeholder);
    }
}
