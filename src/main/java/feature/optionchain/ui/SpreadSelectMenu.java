package feature.optionchain.ui;

import java.util.List;

import feature.spreadbuilder.SpreadBuilder;

import jclient.selectmenu.MenuContext;
import jclient.selectmenu.SelectMenu;

import jfix.SecurityType;

/**
 * A select menu opened from a spread builder: the option chain it opens adopts that builder.
 */
public class SpreadSelectMenu extends SelectMenu {
    private final SpreadBuilder spreadBuilder;

    public SpreadSelectMenu(MenuContext context, SecurityType category, List<String> regular, List<String> expired,
            SpreadBuilder spreadBuilder) {
        super(context, category, regular, expired);
        this.spreadBuilder = spreadBuilder;
    }

    public SpreadBuilder getSpreadBuilder() {
        return spreadBuilder;
    }
}
