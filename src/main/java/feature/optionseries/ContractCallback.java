package feature.optionseries;

import jclient.Instrument2;

/**
 * Shows the contract in the panel once its details have loaded.
 */
class ContractCallback implements Runnable
{
    /** The panel. */
    final OptionSeriesPanel panel;

    /** The instrument. */
    final Instrument2 instrument;

    /**
     * Instantiates a new contract callback.
     *
     * @param panel the panel
     * @param instrument the instrument whose details are awaited
     */
    ContractCallback(OptionSeriesPanel panel, Instrument2 instrument) {
        this.panel = panel;
        this.instrument = instrument;
    }

    @Override
    public void run() {
        OptionSeriesPanel.accessShowContract(panel, instrument);
    }
}
