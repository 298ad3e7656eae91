/*
 * A leaf tree node for one instrument. Its label is built once in the constructor from the conid,
 * local symbol, exchange and DEEP status, so later changes to the instrument do not show until a
 * new node is made. The class also owns the static flag that other nodes of this package read
 * through defaultFlagValue, and a shared comparator for sorting instruments.
 */
package feature.diagnostics.deep;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.tree.TreeNode;

import jccp.MarketDataType;

import feature.diagnostics.SimpleNode;

import jclient.Instrument2;

/**
 * Deep market data item.
 */
public class DeepMarketDataItem extends SimpleNode {
    private final Instrument2 marketData;
    private final String description;

    public DeepMarketDataItem(TreeNode parent, Instrument2 marketData) {
        super(parent);

        this.marketData = marketData;
        this.description = buildDescription();
    }

    /**
     * With conid 7, local symbol "AB", exchange "X" and status "S", the base is "7@AB@ X S". While
     * the static flag is 0, a space and the deep source follow, then "(NetPx)" or nothing;
     * otherwise only one trailing space is added.
     */
    private String buildDescription() {
        StringBuilder builder = new StringBuilder(50);
        int flag = defaultFlagValue();
        String space = " ";

        builder.append(marketData.getConid());
        builder.append("@");
        builder.append(marketData.getLocalSymbol(true));
        builder.append("@ ");
        builder.append(marketData.getExchange());

        builder.append(space);
        builder.append(marketData.getMarketDataState().getStatus(MarketDataType.DEEP));

        if (flag != 0) {
            builder.append(space);
            builder.append(marketData.getMarketDataState().getDeepSource());

            space = marketData.getMarketDataState().getPriceOptions().isNetPrice() ? "(NetPx)" : "";
        }

        builder.append(space);

        return builder.toString();
    }
        /**
         * A single comparator with no fields, shared by every call to sort; it orders instruments
         * by InstrumentOrder.compare.
         */
        private static final Comparator<Instrument2> comparator = new DeepDataComparator();

    /**
     * Sorts the caller's list in place; Collections.sort is stable, so equal instruments keep
     * their order.
     */
    public static void sort(List<Instrument2> instruments) {
        Collections.sort(instruments, comparator);
    }

    @Override
    public String toString() {
        return description;
    }
    /**
     * Static and shared by every caller of defaultFlagValue; it starts at 0 and changes only
     * through setFlag.
     */
    private static int flag = 0;

    public static void setFlag(int ii) {
        flag = ii;
    }

    public static int getFlag() {
        return flag;
    }

    /**
     * Returns 105 while the flag is unset, 0 otherwise.
     */
    public static int defaultFlagValue() {
        if (getFlag() == 0) {
            return 105;
        }
        return 0;
    }
}
