package feature.optionseries;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Instrument2;

/**
 * Sets up the broadcast of a panel's selected contracts: each contract the series data broadcasts
 * goes to the spread builder linked to the panel's host.
 */
class BroadcastSetupTask implements Runnable, ChangeListener {
    private final OptionSeriesPanel panel;
    private final OptionSeriesPanel2 host;
    private Object lastBroadcast;

    BroadcastSetupTask(OptionSeriesPanel panel, OptionSeriesPanel2 host) {
        this.panel = panel;
        this.host = host;
    }

    @Override
    public void run() {
        SeriesData seriesData = OptionSeriesPanel.accessSeriesData(panel);
        if (seriesData != null) {
            seriesData.addChangeListener(this);
        }
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        SeriesData seriesData = (SeriesData) e.getSource();
        // Only a new broadcast is handed on, not a reload of the same series data.
        if (seriesData.getBroadcast() == lastBroadcast) {
            return;
        }
        lastBroadcast = seriesData.getBroadcast();
        for (Object item : seriesData.getBroadcast()) {
            if (item instanceof Instrument2 && host.hasSpreadBuilder()) {
                Instrument2 contract = (Instrument2) item;
                host.addToSpreadBuilder(contract, host.getOrderFormatter(contract), null);
            }
        }
    }
}
