package feature.optionseries;

import feature.font.FontType;
import feature.optionchain.OptionChainConfig;

import java.util.HashMap;
import java.util.Map;

import jcolumn.Layout;

import pelbetec.HotkeyMgr;

import trader.common.tag.TagType;

/**
 * The config of an option series panel: an option chain config with its hotkeys, the layout of
 * the columns of each series, the filter settings kept for each underlying symbol, and the filter
 * kept over a reset of the view.
 */
public class OptionSeriesConfig extends OptionChainConfig {
    private transient Layout seriesLayout;
    private final Map<String, OptionSeriesFilterSettings> filterSettings = new HashMap<String, OptionSeriesFilterSettings>();
    private OptionSeriesFilterSettings storedFilter;
    private boolean smartStock;

    /** The series' own hotkeys: buy at the ask, sell at the bid, copy and the hotkey popup. */
    @Override
    protected HotkeyMgr createHotkeyMgr() {
        return new OptionSeriesHotkeyMgr();
    }

    /** The layout of a series' columns; made on first use. */
    public Layout getSeriesLayout() {
        if (seriesLayout == null) {
            seriesLayout = createLayout();
        }
        return seriesLayout;
    }

    /**
     * A new series layout: the call's bid and ask, the strike, then the put's bid and ask (the
     * chain model shows the call in the left half of the columns, the put in the right).
     */
    @Override
    public Layout createLayout() {
        Layout layout = new Layout(TagType.OPTION_CHAINS.getText());
        for (int side = 0; side < 2; side++) {
            jcolumn.Column bid = new jcolumn.BidPriceColumn(side == 0 ? 2 : 7, 0, null);
            bid.setHeaderTag(TagType.BID);
            jcolumn.Column ask = new jcolumn.AskPriceColumn(side == 0 ? 3 : 8, 0, null);
            ask.setHeaderTag(TagType.ASK);
            layout.getTickerColumns().add(bid);
            layout.getTickerColumns().add(ask);
            if (side == 0) {
                layout.getTickerColumns().add(new OptionSeriesStrikeColumn(new jcolumn.Column(4)));
            }
        }
        return layout;
    }

    /** The font the series are shown in. */
    public FontType getFontType() {
        return OptionSeriesUtils.getFontType();
    }

    /** The filter settings kept for the underlying symbol; null when none are. */
    public OptionSeriesFilterSettings getFilterSettings(String symbol) {
        return filterSettings.get(symbol);
    }

    public void putFilterSettings(String symbol, OptionSeriesFilterSettings settings) {
        filterSettings.put(symbol, settings);
    }

    /** Keeps the filter, as the view is reset, for the series shown next. */
    public void storeFilter(OptionSeriesFilterSettings filter) {
        storedFilter = filter;
    }

    public OptionSeriesFilterSettings getStoredFilter() {
        return storedFilter;
    }

    /** Whether strategies route their stock leg SMART only. */
    public boolean isSmartStock() {
        return smartStock;
    }

    public void setSmartStock(boolean smartStock) {
        this.smartStock = smartStock;
    }
}
