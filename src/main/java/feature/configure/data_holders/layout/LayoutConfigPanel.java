package feature.configure.data_holders.layout;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import jcolumn.Columns;
import jcolumn.Layout;

import trader.common.tag.TagDescription;

/**
 * The columns page of a table's layout: the market data row and the order row, each in its own
 * column list, one shown at a time.
 */
public class LayoutConfigPanel extends JPanel {

    /** The tab keys that the search and the layout menu open the page with. */
    public static final String MARKET_DATA_KEY = "Columns_-_Market_Data_Row";
    public static final String ORDER_KEY = "Order_Columns";

    private final Layout layout;
    private final Runnable onApply;
    private final Columns marketDataShown;
    private final Columns orderShown;
    private final ColumnConfigPanel marketDataColumns;
    private final ColumnConfigPanel orderColumns;
    private final JTabbedPane tabs = new JTabbedPane();

    /**
     * @param onApply runs once the lists are written to the layout: the table of the layout shows
     *        its columns again
     */
    public LayoutConfigPanel(Layout layout, Runnable onApply) {
        super(new BorderLayout());
        this.layout = layout;
        this.onApply = onApply;
        ColorChooserPanel colors = new ColorChooserPanel(true, true);
        marketDataShown = copyOf(layout.marketDataRow());
        orderShown = copyOf(layout.orderRow());
        marketDataColumns = new ColumnConfigPanel(marketDataShown, new Columns(), available(layout, true), colors, true, true, true, false);
        orderColumns = new ColumnConfigPanel(orderShown, new Columns(), available(layout, false), colors, false, false, false, false);
        reload();
        tabs.addTab(new TagDescription(MARKET_DATA_KEY).toString(), marketDataColumns);
        tabs.addTab(new TagDescription(ORDER_KEY).toString(), orderColumns);
        add(tabs, BorderLayout.CENTER);
    }

    /** The columns that the row (market data or order) of the layout may show, each id once. */
    private static Columns available(Layout layout, boolean marketData) {
        Columns available = new Columns();
        for (jcolumn.Column column : layout.getAvailableColumns()) {
            boolean supported = marketData ? layout.supportsMarketDataColumn(column.getId()) : layout.supportsOrderColumn(column.getId());
            if (supported && !available.containsId(column.getId())) {
                available.add(column);
            }
        }
        return available;
    }

    private static Columns copyOf(Columns row) {
        Columns copy = new Columns();
        copy.addAll(row);
        return copy;
    }

    public Layout getColumnsLayout() {
        return layout;
    }

    public ColumnConfigPanel marketDataColumns() {
        return marketDataColumns;
    }

    public ColumnConfigPanel orderColumns() {
        return orderColumns;
    }

    /** Shows the list of the key: the order columns for ORDER_KEY, else the market data row. */
    public void select(String key) {
        tabs.setSelectedComponent(ORDER_KEY.equals(key) ? orderColumns : marketDataColumns);
    }

    /** Reads the options of both lists from the layout. */
    public void reload() {
        marketDataColumns.readFromLayout(layout);
        orderColumns.readFromLayout(layout);
    }

    /** Writes both lists, and their options, back to the layout. */
    public void apply() {
        layout.marketDataRow().clear();
        layout.marketDataRow().addAll(marketDataShown);
        layout.orderRow().clear();
        layout.orderRow().addAll(orderShown);
        marketDataColumns.writeToLayout(layout);
        orderColumns.writeToLayout(layout);
        layout.setModified(true);
        onApply.run();
    }

    public void unregister() {
        marketDataColumns.unregister();
        orderColumns.unregister();
    }
}
