package feature.optionseries;

import feature.optionseries.trader.OptionTrader;

import javax.swing.event.ListSelectionEvent;

import jclient.Position;

import jcolumn.Layout;

import trader.option.data.ChainSettings;

/**
 * The table of an option series panel: the trader's chain model in the panel's columns. The first
 * selected contract is the series data's selection.
 */
class OptionSeriesPanelTable extends OptionSeriesTable {
    private final OptionSeriesPanel panel;
    private final OptionSeriesController rows;
    private final OptionSeriesPanel2 host;
    private final ChainSettings settings;
    private final Layout columnSettings;
    private final SeriesData seriesData;

    OptionSeriesPanelTable(OptionSeriesPanel panel, OptionTrader trader, OptionSeriesController rows, SeriesColumnModel columns,
            OptionSeriesPanel2 host, ChainSettings settings, Layout columnSettings, SeriesData seriesData) {
        super(trader.getModel());
        this.panel = panel;
        this.rows = rows;
        this.host = host;
        this.settings = settings;
        this.columnSettings = columnSettings;
        this.seriesData = seriesData;
        setAutoCreateColumnsFromModel(false);
        setColumnModel(columns);
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);
        if (seriesData == null || e.getValueIsAdjusting()) {
            return;
        }
        Position[] selected = getSelectedDataRows();
        if (selected.length == 0) {
            seriesData.clearSelection();
        } else {
            seriesData.select(selected[0].getInstrument());
        }
    }

    OptionSeriesPanel getPanel() {
        return panel;
    }

    OptionSeriesController getRows() {
        return rows;
    }

    OptionSeriesPanel2 getHost() {
        return host;
    }

    ChainSettings getSettings() {
        return settings;
    }

    Layout getColumnSettings() {
        return columnSettings;
    }
}
