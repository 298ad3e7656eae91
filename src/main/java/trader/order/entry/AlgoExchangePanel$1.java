package trader.order.entry;

import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * The look of the algorithm box of an algo exchange section: its popup passes clicks on to
 * clickable cells (ComboBoxPopup).
 */
class AlgoExchangePanel$1 extends BasicComboBoxUI {

    final AlgoExchangePanel panel;

    AlgoExchangePanel$1(AlgoExchangePanel panel) {
        this.panel = panel;
    }

    @Override
    protected ComboPopup createPopup() {
        return new ComboBoxPopup(panel, comboBox);
    }
}
