package pelbetec;

import trader.common.tag.TagType;

/**
 * Hotkey action that opens the OptionTrader.
 */
public class OptionTraderAction extends OpenPageAction {

    private static final long serialVersionUID = 1L;

    public OptionTraderAction() {
        super(TagType.OPTION_TRADER, "OptionTrader");
    }
}
