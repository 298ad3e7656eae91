package portfolio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps the model actions of the portfolio panel in step with the row selected in the model
 * setup table.
 */
class ModelSelectionListener implements ListSelectionListener {
    final PortfolioMainPanel$ModelSetupTable table;
    final PortfolioMainPanel panel;

    ModelSelectionListener( PortfolioMainPanel$ModelSetupTable table, PortfolioMainPanel panel) {
        this.table = table;
        this.panel = panel;
    }

    @Override
    public void valueChanged( ListSelectionEvent e) {
        if ( !e.getValueIsAdjusting()) {
            panel.updateActionStates( table.getSelectdRow());
        }
    }
}
