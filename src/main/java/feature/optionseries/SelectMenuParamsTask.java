package feature.optionseries;

import feature.optionseries.selector.OptionSelectorSidecar;

import jclient.SelectHandler;

import trader.qx.SelectMenuParams;

/**
 * Opens the option selector where the select menu's parameters say.
 */
class SelectMenuParamsTask implements Runnable {
    final OptionSeriesPanel2 owner;
    final SelectMenuParams params;
    final SelectHandler handler;

    SelectMenuParamsTask(final OptionSeriesPanel2 owner, final SelectMenuParams params, final SelectHandler handler) {
        this.owner = owner;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        OptionSelectorSidecar.open(params.getContainer(), params.getFrame(), params.getPositionModel(), params.getComponent(), owner,
                handler, null, params.getSideLocation());
    }
}
