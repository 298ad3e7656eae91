package jclient.popup;

import java.util.Arrays;
import java.util.List;

import javax.swing.JMenu;

import jclient.ClientApp;

import jcolumn.Column;

import pelbetec.selection.Context;

import belvalio.DisplayType;
import belvalio.Settings;

import trader.common.tag.TagType;

/**
 * Top level menu item for rate display
 */
public class RateDisplayMenu extends JMenu {

    /** Normal rate display item */
    private final RateDisplayItem normalItem;

    /** Compound rate display item */
    private final RateDisplayItem compoundItem;

    /** Annualized rate display item */
    private final RateDisplayItem annualizedItem;

    /**
     * @return the client settings
     */
    private static Settings getSettings() {
        return ClientApp.getInstance().getSettings();
    }

    /**
     * Constructor.
     */
    public RateDisplayMenu(Context context) {
        // Initial text only; getText is overridden to follow the current rate display setting.
        super(TagType.RATE_DISPLAY_NORMAL.getText());

        normalItem = new RateDisplayItem(TagType.RATE_DISPLAY_NORMAL, DisplayType.NORMAL, context);
        compoundItem = new RateDisplayItem(TagType.RATE_DISPLAY_COMPOUND, DisplayType.COMPOUND_RATE, context);
        annualizedItem = new RateDisplayItem(TagType.RATE_DISPLAY_ANNUALIZED, DisplayType.ANNUALIZED_RATE, context);

        add(normalItem);
        add(compoundItem);
        add(annualizedItem);
    }

    /**
     * Updates the visibility of the menu item according to the column type and display column.
     */
    public void setColumn(final Column column) {

        // All three items are updated even when the menu is hidden.
        setVisible(RateColumnSupport.isRateColumn(column));
        normalItem.update(column);
        compoundItem.update(column);
        annualizedItem.update(column);
    }

    /**
     * @return text of all items added in this menu
     */
    List<String> getColumnNames() {
        // The list order is normal, annualized, compound, which differs from the order the items
        // were added to the menu.
        return Arrays.asList(new String[] { normalItem.getItemText(), annualizedItem.getItemText(), compoundItem.getItemText() });
    }

    @Override
    public String getText() {

        // Any display type other than the three below keeps the default text. Settings are read on
        // every call, so the title follows changes without any update.
        String o = TagType.RATE_DISPLAY_DEFAULT.getText();

        final DisplayType rateDisplayMode = getSettings().getRateDisplayType();

        // The three comparisons are mutually exclusive, so their order does not change the result.
        if (rateDisplayMode == DisplayType.NORMAL) {
            o = TagType.RATE_DISPLAY_NORMAL.getText();

        }

        if (rateDisplayMode == DisplayType.COMPOUND_RATE) {
            o = TagType.RATE_DISPLAY_COMPOUND.getText();

        }

        if (rateDisplayMode == DisplayType.ANNUALIZED_RATE) {
            o = TagType.RATE_DISPLAY_ANNUALIZED.getText();
        }

        return o;
    }
}
