package feature.company.fundamentals.ui;

import java.util.List;

import jclient.Instrument2;

/**
 * Makes the contracts of the options card's chain what its option actions act on.
 */
class SelectionListener implements OptionsComponent.ContractListener {

    private final OptionsPanel panel;

    SelectionListener(OptionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void contractsChanged(List<Instrument2> contracts) {
        OptionsPanel.getOptionsPanel(panel).getActionContext().setContracts(contracts);
    }
}
