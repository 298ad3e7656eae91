package jclient.page;

import trader.common.tag.TagType;

/**
 * Names of pages as messages show them.
 */
public final class PageNames {

    PageNames() {
    }

    /**
     * A page name made from the pattern, whose %s stands where a number may go, that no open tab
     * has yet: the pattern without the number where that is free, else with " 2", " 3"... in it.
     */
    public String makeUnique(String pattern) {
        String name = String.format(pattern, "");
        for (int i = 2; isTaken(name); i++) {
            name = String.format(pattern, " " + i);
        }
        return name;
    }

    private static boolean isTaken(String name) {
        jclient.ClientApp app = jclient.ClientApp.getInstance();
        return app != null && app.getTabManager() != null
                && app.getTabManager().findTabs(tab -> name.equals(tab.getName())).length > 0;
    }

    /** The page names of the client. */
    public static final PageNames INSTANCE = new PageNames();

    /**
     * @return the name of the order ticket
     */
    public static String getTicketName() {
        return TagType.ORDER_TICKET.text();
    }
}
