package pelbetec;

import trader.common.tag.TagType;

/**
 * Hotkey action that opens the basket trader.
 */
public class ShowBasketAction extends OpenPageAction {

    private static final long serialVersionUID = 1L;

    public ShowBasketAction() {
        super(TagType.BASKET_TRADER, "BasketTrader");
    }
}
