package pelbetec;

import trader.common.tag.TagType;

/**
 * Hotkey action that opens the rebalance tool.
 */
public class ShowRebalanceAction extends OpenPageAction {

    private static final long serialVersionUID = 1L;

    public ShowRebalanceAction() {
        super(TagType.REBALANCE, "Rebalance");
    }
}
