package feature.fx.cell;

import java.util.function.Predicate;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.record.KeepAlivePreference;

/**
 * What a cell shows: the quote of its pair, what it trades, its mode with the orders selected in
 * it, the state its info bar shows, and its colours.
 */
public class QuoteData {

    public static final QuoteData EMPTY = new QuoteData(PriceQuote.NONE, CellInstrument.NONE, DisplayMode.NONE,
            AbstractCellState.NONE, ColorModel.DEFAULT);

    private final PriceQuote quote;
    private final CellInstrument data;
    private final DisplayMode selectionState;
    private final AbstractCellState infoState;
    private final ColorModel colorModel;
    private final AbstractCellInfo cellInfo;

    public QuoteData(PriceQuote quote, CellInstrument data, DisplayMode selectionState, AbstractCellState infoState,
            ColorModel colorModel) {
        this.quote = quote;
        this.data = data;
        this.selectionState = selectionState;
        this.infoState = infoState;
        this.colorModel = colorModel;
        // the prices of the quote, with what another venue quotes better
        this.cellInfo = quote == PriceQuote.NONE ? AbstractCellInfo.NONE : new ImprovedPriceCell(quote);
    }

    /**
     * The model of a cell that shows the instrument, inverted or as quoted, in the cell's colours;
     * its info bar shows the average price of the position in it.
     */
    public static QuoteData create(Instrument2 instrument, boolean inverted, OrderCell cell) {
        PriceCalculator calculator = inverted ? PriceCalculator.SECONDARY : PriceCalculator.PRIMARY;
        PriceQuote quote = new PriceQuote(instrument, calculator);
        return new QuoteData(quote, new CellInstrument(instrument, inverted), new DisplayMode(instrument, calculator),
                new AveragePriceCell(new CellContext(quote), cell, KeepAlivePreference.CACHE_IS_OK), OrderCell.colorModelOf(cell));
    }

    /** Hands a valid instrument to the callback and answers what it answers; false for none. */
    public static boolean resolve(Instrument2 instrument, Predicate<Instrument2> onResolved) {
        return Instrument2.isValid(instrument) && onResolved.test(instrument);
    }

    public PriceQuote getQuote() {
        return quote;
    }

    public CellInstrument getData() {
        return data;
    }

    public DisplayMode getSelectionState() {
        return selectionState;
    }

    /** The mode the cell's sides show in. */
    public DisplayMode getMode() {
        return selectionState;
    }

    public AbstractCellInfo getCellInfo() {
        return cellInfo;
    }

    public AbstractCellState getInfoState() {
        return infoState;
    }

    public ColorModel getColorModel() {
        return colorModel;
    }

    /** A selected order waits for the server's answer, so the cell takes no commands. */
    public boolean isLocked() {
        for (OpenOrder order : selectionState.getSelection()) {
            if (order.getState() != null && order.getState().isLocked()) {
                return true;
            }
        }
        return false;
    }

    /** Lets go of the prices, the info state and the selection; the shared empty model stays as it is. */
    public void destroy() {
        if (this == EMPTY) {
            return;
        }
        if (infoState != AbstractCellState.NONE) {
            infoState.destroy();
        }
        if (cellInfo.isNotNull()) {
            cellInfo.destroy();
        }
        selectionState.clearSelection();
    }
}
