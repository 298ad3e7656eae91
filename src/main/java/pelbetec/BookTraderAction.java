package pelbetec;

import trader.common.tag.TagType;

/**
 * Hotkey action that opens the BookTrader.
 */
public class BookTraderAction extends OpenPageAction {

    private static final long serialVersionUID = 1L;

    public BookTraderAction() {
        super(TagType.BOOK_TRADER, "BookTrader");
    }
}
