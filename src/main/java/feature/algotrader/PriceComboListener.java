package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Percent or currency offset: the price row shows the field of the one chosen. */
class PriceComboListener implements ActionListener {

    private final AlgoOrderPanel panel;

    PriceComboListener(AlgoOrderPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.rebuildRowPanel();
        panel.getValidator().validate();
    }
}
