package jclient.page;

/**
 * Pages of the order entry that the trading menu opens: the bracket page and the
 * accumulate/distribute page. The id names the page's hotkey.
 */
public enum BasePage {
    BRACKET("Bracket_Tab"),
    ACC_DIST("Acc_Dist_Tab");

    private final String id;

    BasePage(String id) {
        this.id = id;
    }

    /**
     * @return the id of the page's hotkey
     */
    public String id() {
        return id;
    }
}
