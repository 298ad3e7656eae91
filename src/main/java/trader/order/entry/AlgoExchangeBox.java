package trader.order.entry;

/**
 * The algorithm box of an algo exchange section: it keeps the section's look (its popup) when the
 * look and feel changes.
 */
class AlgoExchangeBox extends AlgorithmComboBox {

    final AlgoExchangePanel panel;
    final AlgoExchangePanel$1 ui;

    AlgoExchangeBox(AlgoExchangePanel panel, AlgoExchangePanel$1 ui) {
        this.panel = panel;
        this.ui = ui;
    }

    @Override
    public void updateUI() {
        if (ui != null) {
            setUI(ui);
        } else {
            super.updateUI();
        }
    }
}
