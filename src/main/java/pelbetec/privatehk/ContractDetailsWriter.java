package pelbetec.privatehk;

import jclient.Instrument2;
import jclient.RequestCallback;

import elrelin.BatchDefinition;
import elrelin.CachedValue;

/**
 * Takes the contract details that EcDialogAction asked for: writes each definition the server
 * sent for the instrument to the action's output.
 */
class ContractDetailsWriter implements RequestCallback {
    private final PrivateHotkeyAction action;
    private final Instrument2 instrument;

    ContractDetailsWriter(PrivateHotkeyAction action, Instrument2 instrument) {
        this.action = action;
        this.instrument = instrument;
    }

    @Override
    public void process(CachedValue value) {
        BatchDefinition[] definitions = value == null ? new BatchDefinition[0] : value.getDefinitions().asArray();
        if (definitions.length == 0) {
            action.getMessageWriter().write("No contract details for " + instrument.getDescription());
            return;
        }
        for (BatchDefinition definition : definitions) {
            action.getMessageWriter().write(definition.buildDescription() + " (" + definition.getConid() + ")");
        }
    }
}
