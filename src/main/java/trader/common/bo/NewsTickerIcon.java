package trader.common.bo;

import javax.swing.Icon;

import trader.common.IconSource;

/**
 * The icon of the news ticker menu item.
 */
public final class NewsTickerIcon {

    private static final IconSource SOURCE = new IconSource("news_ticker");

    private NewsTickerIcon() {
    }

    public static Icon get() {
        return SOURCE.getIcon();
    }
}
