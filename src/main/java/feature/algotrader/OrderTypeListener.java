package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A new order type: the panel's condition rows follow it. */
class OrderTypeListener implements ActionListener {

    private final AlgoOrderPanel panel;

    OrderTypeListener(AlgoOrderPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.updateRows();
        panel.getValidator().validate();
    }
}
