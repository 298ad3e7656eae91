package feature.fx.cell;

import jclient.Instrument2;
import jclient.OptionQuote;

/**
 * One side of a quote cell: BID or ASK. The checks read the instrument's quote as quoted.
 */
public final class QuoteModel {

    public static final QuoteModel BID = new QuoteModel("Bid", true);
    public static final QuoteModel ASK = new QuoteModel("Ask", false);

    private final String name;
    private final boolean bid;

    private QuoteModel(String name, boolean bid) {
        this.name = name;
        this.bid = bid;
    }

    public QuoteModel opposite() {
        return bid ? ASK : BID;
    }

    /** The view of the instrument's status that this side's cell shows. */
    public String getView() {
        return name;
    }

    /** Trading in the instrument is halted. */
    public boolean checkPrimary(Instrument2 instrument) {
        return instrument.isHalted();
    }

    /** The instrument's quote is delayed. */
    public boolean checkSecondary(Instrument2 instrument) {
        return instrument.quote().isDelayed();
    }

    /** The last trade was at this side's price or through it. */
    public boolean checkTertiary(Instrument2 instrument) {
        OptionQuote quote = instrument.quote();
        double last = quote.getLastPrice();
        double side = bid ? quote.getBidPrice() : quote.getAskPrice();
        if (!OptionQuote.isValid(last) || !OptionQuote.isValid(side)) {
            return false;
        }
        return bid ? last <= side : last >= side;
    }

    /** The last trade was inside the market: between the bid and the ask. */
    public boolean checkQuaternary(Instrument2 instrument) {
        OptionQuote quote = instrument.quote();
        double last = quote.getLastPrice();
        return OptionQuote.isValid(last)
                && OptionQuote.isValid(quote.getBidPrice()) && OptionQuote.isValid(quote.getAskPrice())
                && quote.getBidPrice() <= last && last <= quote.getAskPrice();
    }

    /** The right-hand side of a cell: the ask. */
    public boolean isRightSide() {
        return !bid;
    }

    /** The area a click on this side is for the hotkeys: 0 the bid, 1 the ask. */
    public int getValue() {
        return bid ? 0 : 1;
    }

    /** The side's label: what a click does (sell at the bid, buy at the ask) once the quote is loaded. */
    public String getLabel(boolean loaded) {
        if (loaded) {
            return bid ? "SELL" : "BUY";
        }
        return bid ? "BID" : "ASK";
    }

    /** The side's price in the cell: the bid is the info's second value, the ask its first. */
    public PriceValue getPrice(AbstractCellInfo info) {
        return bid ? info.getSecondValue() : info.getFirstValue();
    }

    public QuoteFormatter getFormatter(AbstractCellInfo info) {
        return bid ? info.getSecondFormat() : info.getFirstFormat();
    }

    /** Whether another venue quotes this side better (a higher bid, a lower ask). */
    public boolean hasPopup(AbstractCellInfo info) {
        return bid ? info.isEnabled() : info.isVisible();
    }

    /** What the other venue quotes better on this side; null for nothing. */
    public String getToolTip(AbstractCellInfo info) {
        return bid ? info.getSymbol() : info.getExchange();
    }

    /** A loaded quote has the cell's commands on a right click. */
    public RightClick getRightClick(boolean loaded) {
        return loaded ? RightClick.FINANCIAL_POPUP : RightClick.NULL_POPUP;
    }

    /** Inverts a price (dollars per euro into euros per dollar); zero and missing prices stay. */
    public static double convert(double value) {
        if (value == 0 || !OptionQuote.isValid(value)) {
            return value;
        }
        return 1.0 / value;
    }

    @Override
    public String toString() {
        return name;
    }

    /** The tooltip of an order's quote: the bid and ask of its instrument as quoted; null for no order. */
    public static String getTooltip(jclient.OpenOrder order) {
        if (jclient.OpenOrder.isEmpty(order) || order.getInstrument() == null) {
            return null;
        }
        OptionQuote quote = order.getInstrument().quote();
        jmarketrules.MarketRules rules = order.getMarketRules();
        return BID.getLabel(false) + " " + (OptionQuote.isValid(quote.getBidPrice()) ? rules.format(quote.getBidPrice()) : "-")
                + " " + ASK.getLabel(false) + " " + (OptionQuote.isValid(quote.getAskPrice()) ? rules.format(quote.getAskPrice()) : "-");
    }
}
