/*
 * Dialog view that turns each batch definition it is shown into a contract through the
 * application's contract lookup. Each contract is added to the target list and registered with the
 * owner's importer, and the window comes from the same parameters object.
 */
package veldaren.contract;

import java.awt.Window;

import jclient.ContractLookup;
import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Messenger;
import jclient.ResultSink;

import elrelin.BatchDefinition;
import elrelin.DialogView;
import elrelin.DefinitionList;

class ChangeDialogView implements DialogView
{
    final DialogViewTarget parameters;

    @Override
    public Window getWindow() { return parameters.window; }

    ChangeDialogView(DialogViewTarget parameters) { this.parameters = parameters; }

    @Override
    public void show(Messenger messenger, DefinitionList defs, ResultSink sink)
    {
        final ContractLookup service = ClientApp.instance().contractLookup();
        // Definitions are converted and appended in list order, and an empty list adds nothing.
        for (int i = 0; i < defs.size(); i++) {
            final BatchDefinition def = defs.get(i);
            final Instrument2 contract = service.fromDefinition(def);
            parameters.target.addItem(contract);
            ContractImporter.contractAdded(parameters.owner.registry, contract);
        }
    }
}
