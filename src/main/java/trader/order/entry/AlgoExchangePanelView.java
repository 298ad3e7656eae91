package trader.order.entry;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Shows an algo exchange section in the ticket, under the exchange's name.
 */
class AlgoExchangePanelView extends JPanel {

    final AlgoExchangePanel panel;

    AlgoExchangePanelView(AlgoExchangePanel panel) {
        super(new BorderLayout());
        this.panel = panel;
        setBorder(BorderFactory.createTitledBorder(panel.getExchange().getName()));
        add(panel, BorderLayout.CENTER);
    }
}
