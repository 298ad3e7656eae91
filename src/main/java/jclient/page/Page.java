package jclient.page;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.function.Consumer;

import jutils.Log;

/**
 * A predefined page that the menus open by name. Choosing it hands it to the page opener the
 * application installs with {@link #setOpener(Consumer)}.
 */
public class Page implements ActionListener {

    public static final Page MONITOR = new Page("Monitor");
    public static final Page PORTFOLIO = new Page("Portfolio");
    public static final Page ACTIVITY = new Page("Activity");
    public static final Page TRADES = new Page("Trades");
    public static final Page SCANNER = new Page("Scanner");
    public static final Page CHARTS = new Page("Charts");
    public static final Page NEWS = new Page("News");
    public static final Page OPTIONS = new Page("Options");
    public static final Page FX = new Page("FX");
    public static final Page NEWS_TICKER = new Page("NewsTicker");
    public static final Page ORDER_PRESETS = new Page("OrderPresets");
    public static final Page ALERTS = new Page("Alerts");
    public static final Page ARRANGE_BY_ROW = new Page("ArrangeByRow");
    public static final Page ARRANGE_BY_COLUMN = new Page("ArrangeByColumn");
    public static final Page DEFAULT_TEMPLATE = new Page("DefaultTemplate");
    public static final Page PORTFOLIO_ENHANCER = new Page("PortfolioEnhancer");

    private static volatile Consumer<Page> opener;

    private final String name;

    protected Page(String name) {
        this.name = name;
    }

    /**
     * @param name the page's name
     * @return a page that opens by that name
     */
    public static Page named(String name) {
        return new Page(name);
    }

    public String getName() {
        return name;
    }

    /**
     * @param pageOpener opens the pages the menus choose
     */
    public static void setOpener(Consumer<Page> pageOpener) {
        opener = pageOpener;
    }

    /**
     * Opens the page.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        Consumer<Page> o = opener;
        if (o == null) {
            Log.warn("No page opener for " + name);
            return;
        }
        o.accept(this);
    }

    @Override
    public String toString() {
        return name;
    }
}
