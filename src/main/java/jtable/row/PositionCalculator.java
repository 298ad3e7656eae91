package jtable.row;

import feature.combo.position.ComboPositionAggregation;

import jclient.Instrument2;
import jclient.Position;

import jcolumn.SectionPositionColumn;
import jcolumn.model.ValueModel;
import jcolumn.portfolio.PositionView;

import portfolio.PortfolioPosition;

/**
 * Works out the position quantity that a row of a position table shows: the summed size the
 * portfolio keeps for the row, else the quantity that the portfolio holds in the row's instrument.
 */
public final class PositionCalculator {
    private PositionCalculator() {
    }

    /**
     * @param valueModel gives the instrument of the row
     * @param aggregation how the legs of combo positions are combined
     * @return the quantity, or Double.MAX_VALUE when the row has no instrument or the portfolio
     *         holds no position in it
     */
    public static double calculate(Position row, ValueModel valueModel, ComboPositionAggregation aggregation) {
        if (AccountSummaryLookup.hasSummary(row)) {
            return AccountSummaryLookup.getPositionSize(row);
        }
        Instrument2 instrument = valueModel.getInstrument(row);
        if (Instrument2.isEmpty(instrument)) {
            return Double.MAX_VALUE;
        }
        PortfolioPosition held = SectionPositionColumn.portfolioModel().find(instrument, PositionView.PORTFOLIO);
        return held == null ? Double.MAX_VALUE : held.quantity(aggregation);
    }
}
