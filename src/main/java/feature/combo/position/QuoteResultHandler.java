/*
 * Quote callback that turns the returned batch security definition into an instrument through the
 * client's instrument factory. It then passes that instrument, together with the transfer message
 * and the message's legs, to the combo transfer service's applyQuote. It holds no state beyond the
 * panel and transfer message given at construction.
 */
package feature.combo.position;

import jclient.Instrument2;

import jalrorio.ComboQuoteCallback;
import jalrorio.Flags;

import talrenex.FixExecComboTransfer;

import elrelin.BatchDefinition;

/**
 * Callback handler to receive the combo quote callback
 *
 */
class QuoteResultHandler implements ComboQuoteCallback {

    final FixExecComboTransfer position;
    final ComboPositionPanel panel;

    QuoteResultHandler(ComboPositionPanel panel, FixExecComboTransfer position) {
        this.panel = panel;
        this.position = position;
    }

    @Override
    public void onQuoteSecdef(BatchDefinition secdef, Flags flags) {
        // Extract the security definition to instrument
        Instrument2 instrument = ComboPositionPanel
                .getClientApp(this.panel).getInstrumentFactory().create(secdef, flags);

        // The legs come from the transfer message, not from the quoted definition.
        ComboPositionPanel.getClientApp(this.panel).getServices().getComboTransfers().applyQuote(this.position,
                instrument, this.position.getLegs());
    }
}
