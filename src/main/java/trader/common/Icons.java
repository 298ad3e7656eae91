package trader.common;

/**
 * Icons of the portfolio menus.
 */
public final class Icons {

    public static final IconSource PORTFOLIO = new IconSource("portfolio");
    public static final IconSource SORT = IconCatalog.SORT;

    private Icons() {
    }
}
