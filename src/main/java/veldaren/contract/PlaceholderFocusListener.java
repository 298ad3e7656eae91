package veldaren.contract;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import jutils.UiColors;

/**
 * Shows the placeholder in an empty field when focus is lost, and clears it when focus is gained.
 */
class PlaceholderFocusListener implements FocusListener
{
    final ComparableBondsModel owner;

    PlaceholderFocusListener(ComparableBondsModel owner) { this.owner = owner; }

    @Override
    public void focusLost(FocusEvent e)
    {
        if (!ComparableBondsModel.textField(owner).getText().isEmpty()) { return; }
        ComparableBondsModel.showPlaceholder(owner);
    }

    @Override
    public void focusGained(FocusEvent e)
    {
        final String enteredChars = ComparableBondsModel.textField(owner).getText();
        // Text equal to the placeholder counts as empty, so typed text that matches it is cleared
        // too.
        if (!enteredChars.equals(ComparableBondsModel.placeholderText(owner))) { return; }
        // Typed text gets the normal foreground colour.
        ComparableBondsModel.textField(owner).setText(""); ComparableBondsModel.textField(owner).setForeground(UiColors.TEXT_FOREGROUND);
    }
}
