package feature.fx.order;

import feature.fx.cell.DisplayMode;
import feature.fx.cell.QuoteTable;
import feature.fx.cell.QuoteModel;
import feature.fx.cell.PriceCalculator;

import jclient.OpenOrder;
import jclient.record.MarketDataUnit;

import jmarketrules.MarketRules;

import jtable.row.TableRow;

import trader.common.data.table.TableRowModel;

/**
 * Row model for an order that formats its values according to the quote table's current display
 * mode.
 */
public class OrderRowModel extends TableRowModel
{

    private final QuoteTable quoteTable;
    /**
     * Static, so one value is shared by every instance.
     */
    private static int mode;

    /**
     * Runs once at class load. Mode is still 0 then, so unsetModeMarker returns nonzero and mode
     * becomes 114.
     */
    static
    {
        if (unsetModeMarker() != 0)
        {
            setMode(114);
        }
    }

    /**
     * The cast requires the order's price cache to be an OrderPriceCache.
     */
    public OrderPriceCache cache()
    {
        return (OrderPriceCache) getOrder().getPriceCache();
    }

    public DisplayMode displayMode()
    {
        return quoteTable.getDisplayMode();
    }

    public PriceCalculator priceCalculator()
    {
        return displayMode().getPriceCalculator();
    }

    public OrderRowModel(QuoteTable quoteTable, TableRow row,
            OpenOrder order)
    {
        super(row, order);

        this.quoteTable = quoteTable;
    }

    public String text()
    {
        return format(false);
    }

    /**
     * Picks the absolute or the relative value, then passes it through adjust before formatting.
     */
    public String format(boolean absolute)
    {
        return getOrder().formatValue(
                adjust(absolute ? getOrder().getAbsoluteValue() : getOrder().getRelativeValue()),
                getOrder().getFormat(), false);
    }

    public MarketRules marketRules()
    {
        return displayMode().getInstrument()
                .getMarketRules(MarketDataUnit.PL_PRICE);
    }

    /**
     * Only non-primary calculators convert the value. Primary returns it unchanged.
     */
    public double adjust(double value)
    {
        PriceCalculator type = priceCalculator();
        if (type == PriceCalculator.PRIMARY)
        {
            return value;
        }

        return QuoteModel.convert(value);
    }

    public static void setMode(int mode)
    {
        OrderRowModel.mode = mode;
    }

    public static int getMode()
    {
        return OrderRowModel.mode;
    }

    public static int unsetModeMarker()
    {
        // Nonzero exactly while mode is 0.
        return getMode() == 0 ? 66 : 0;
    }
}
