package feature.optionseries;

import feature.optionseries.trader.OptionTrader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Instrument2;
import jclient.MarketDataUpdate;
import jclient.Position;
import jclient.RowList;

import jfix.OptionRight;

import trader.option.data.OptionSeriesStrike;
import trader.option.data.RowSource;

/**
 * The rows of an option series table: one row a strike of the series, with its call on the left
 * and its put on the right of the trader's chain model. While active it follows the series data.
 */
public class OptionSeriesController implements RowSource, ChangeListener {
    private final SeriesColumnModel columns;
    private final OptionTrader trader;
    private final SeriesData seriesData;
    private final List<Position> calls = new ArrayList<Position>();
    private final List<Position> puts = new ArrayList<Position>();
    private boolean active;
    private boolean showVolatility;

    OptionSeriesController(SeriesColumnModel columns, OptionTrader trader, SeriesData seriesData) {
        this.columns = columns;
        this.trader = trader;
        this.seriesData = seriesData;
    }

    void setActive(boolean active) {
        if (this.active == active) {
            return;
        }
        this.active = active;
        if (active) {
            seriesData.addChangeListener(this);
            rebuild();
        } else {
            seriesData.removeChangeListener(this);
        }
    }

    boolean isActive() {
        return active;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        rebuild();
    }

    /** Builds a row for each strike the filter lets through, in strike order. */
    void rebuild() {
        TreeMap<Double, Position[]> strikes = new TreeMap<Double, Position[]>();
        Double[] selected = seriesData.getFilter().getMultiSelectStrikes();
        List<Double> allowed = selected == null ? null : Arrays.asList(selected);
        // the rows' branch: the panel that shows them, as the strike column reads it
        SeriesBranch bar = seriesData.getView() == null ? null : new SeriesBranch(seriesData.getView().getPanel(), null, null);
        for (Instrument2 contract : seriesData.getContracts()) {
            double strike = contract.getStrike();
            if (allowed != null && !allowed.isEmpty() && !allowed.contains(strike)) {
                continue;
            }
            Position[] pair = strikes.get(strike);
            if (pair == null) {
                pair = new Position[2];
                strikes.put(strike, pair);
            }
            pair[contract.getRight() == OptionRight.PUT ? 1 : 0] = new OptionSeriesStrike(contract, bar) {
                @Override
                public void onMarketData(MarketDataUpdate update) {
                    SwingUtilities.invokeLater(() -> trader.getModel().fireTableRowsUpdated(0, trader.getModel().getRowCount() - 1));
                }
            };
        }
        unsubscribe();
        calls.clear();
        puts.clear();
        for (Position[] pair : strikes.values()) {
            calls.add(pair[0]);
            puts.add(pair[1]);
        }
        trader.getModel().setRows(calls, puts);
        // each option's quote streams in while the series shows it
        for (Position row : rows()) {
            ((OptionSeriesStrike) row).subscribe();
        }
    }

    /** @return the put (or the call) of the strike row, null where the strike has none */
    public Instrument2 contractAt(int row, boolean put) {
        List<Position> side = put ? puts : calls;
        return row < 0 || row >= side.size() || side.get(row) == null ? null : side.get(row).getInstrument();
    }

    private List<Position> rows() {
        List<Position> rows = new ArrayList<Position>();
        for (Position row : calls) {
            if (row != null) {
                rows.add(row);
            }
        }
        for (Position row : puts) {
            if (row != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    private void unsubscribe() {
        for (Position row : rows()) {
            ((OptionSeriesStrike) row).unsubscribe();
        }
    }

    /** Adds each row's call, or its put where the strike has no call. */
    @Override
    public void fill(RowList list) {
        for (int i = 0; i < calls.size(); i++) {
            list.add(calls.get(i) != null ? calls.get(i) : puts.get(i));
        }
    }

    @Override
    public int indexOf(Object row) {
        int index = calls.indexOf(row);
        return index >= 0 ? index : puts.indexOf(row);
    }

    void clearSelection() {
        trader.getModel().setSelection(-1, -1);
        seriesData.clearSelection();
    }

    /** Shows volatilities instead of prices, or back; the rows are drawn again. */
    void onVolatilityToggle() {
        showVolatility = !showVolatility;
        trader.getModel().fireTableDataChanged();
    }

    boolean showsVolatility() {
        return showVolatility;
    }

    SeriesColumnModel getColumns() {
        return columns;
    }

    void destroy() {
        setActive(false);
        unsubscribe();
        calls.clear();
        puts.clear();
    }
}
