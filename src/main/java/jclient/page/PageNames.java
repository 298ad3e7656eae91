package jclient.page;

import trader.common.tag.TagType;

/**
 * Names of pages as messages show them.
 */
public final class PageNames {

    private PageNames() {
    }

    /**
     * @return the name of the order ticket
     */
    public static String getTicketName() {
        return TagType.ORDER_TICKET.text();
    }
}
