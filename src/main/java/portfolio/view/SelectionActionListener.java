package portfolio.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A selector's choice changed: the panel shows the page of the view chosen.
 */
class SelectionActionListener implements ActionListener {
    private final PortfolioViewPanel panel;

    SelectionActionListener(PortfolioViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!panel.disposed) {
            panel.onViewTypeChanged();
        }
    }
}
