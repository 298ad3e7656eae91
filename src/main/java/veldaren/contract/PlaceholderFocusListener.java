/*
 * Manages placeholder text on a field. Losing focus with an empty field shows the placeholder, and
 * gaining focus while the text equals the placeholder clears it and restores the normal text
 * colour.
 */
package veldaren.contract;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import jutils.UiColors;

class PlaceholderFocusListener implements FocusListener
{
    final PlaceholderField owner;

    PlaceholderFocusListener(PlaceholderField owner) { this.owner = owner; }

    @Override
    public void focusLost(FocusEvent e)
    {
        if (!PlaceholderField.textField(owner).getText().isEmpty()) { return; }
        PlaceholderField.showPlaceholder(owner);
    }

    @Override
    public void focusGained(FocusEvent e)
    {
        final String enteredChars = PlaceholderField.textField(owner).getText();
        // Typed text equal to the placeholder is cleared too, since only the text is compared.
        if (!enteredChars.equals(PlaceholderField.placeholderText(owner))) { return; }
        PlaceholderField.textField(owner).setText(""); PlaceholderField.textField(owner).setForeground(UiColors.TEXT_FOREGROUND);
    }
}
