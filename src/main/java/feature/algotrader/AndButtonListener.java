package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The "and" button: one more price condition. */
class AndButtonListener implements ActionListener {

    private final AlgoOrderPanel panel;

    AndButtonListener(AlgoOrderPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.addRow(new PriceConditionPanel(panel, panel.getValidator(), panel.getRecord()));
        // the new row follows the order type as the others do (a limit order's rows take an absolute price)
        panel.updateRows();
    }
}
