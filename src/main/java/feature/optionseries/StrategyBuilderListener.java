package feature.optionseries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Position;

/**
 * Opens the strategy (spread) builder of an option series panel's host, with the selected
 * contracts as its first legs, and hides the button while it is open.
 */
class StrategyBuilderListener implements ActionListener {
    private final OptionSeriesPanel panel;

    StrategyBuilderListener(OptionSeriesPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        OptionSeriesPanel2 host = OptionSeriesPanel.accessHost(panel);
        host.getOrCreateSpreadBuilder();
        for (Position row : panel.getSelectedRows()) {
            host.addToSpreadBuilder(row.getInstrument(), host.getOrderFormatter(row.getInstrument()), null);
        }
        OptionSeriesPanel.accessStrategyBuilder(panel).setVisible(!host.isStrategyBuilderOpen());
    }
}
