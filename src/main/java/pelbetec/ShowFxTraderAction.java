package pelbetec;

import trader.common.tag.TagType;

/**
 * Hotkey action that opens the FX trader.
 */
public class ShowFxTraderAction extends OpenPageAction {

    private static final long serialVersionUID = 1L;

    public ShowFxTraderAction() {
        super(TagType.FX_TRADER, "FX");
    }
}
