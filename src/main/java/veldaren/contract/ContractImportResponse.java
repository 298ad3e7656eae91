/*
 * Callback for one contract definition request, labelled for reporting. A successful reply turns
 * each returned definition into a contract, appends it to the owner's contract list and notifies
 * the importer. An empty reply, an error or a cancel reports the label to the owner's failure
 * reporter.
 */
package veldaren.contract;

import jclient.Instrument2;
import jclient.ResponseHandler;
import jclient.ErrorHandler;

import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.DefinitionList;

import jutils.Log;

class ContractImportResponse implements ResponseHandler, ErrorHandler
{
    final ContractImporter owner;
    /**
     * Identifies the request, such as symbol and exchange, in logs and failure reports.
     */
    private final String requestLabel;

    ContractImportResponse(ContractImporter owner, String label)
    {
        this.owner = owner; this.requestLabel = label;
    }

    @Override
    public void process(CachedValue response)
    {
        final DefinitionList defList = response.getBasket();
        // An empty basket counts as a failure and is reported with an "empty response" prefix,
        // while errors and cancels report the bare label.
        if (defList.isEmpty()) {
            ContractImporter.importFailures(owner).report("empty response: " + requestLabel);
            return;
        }

        for (final BatchDefinition def: defList) {
            final Instrument2 exchangeCurrency = ContractImporter.clientForResponses().contractLookup().fromDefinition(def);
            // A definition the lookup cannot convert is only logged, and the rest of the basket
            // still loads.
            if (exchangeCurrency != null) {
                ContractImporter.contractList(owner).addItem(exchangeCurrency);
                ContractImporter.contractAdded(owner, exchangeCurrency);
            } else {
                Log.error("Error creating EC from content " + def);
            }
        }
    }

    @Override
    public void onError(String errorMessage)
    {
        Log.debug("multi contract selection, import failed: " + requestLabel);
        ContractImporter.importFailures(owner).report(requestLabel);
    }

    @Override
    public void onCancel(String cancelledMessage)
    {
        Log.debug("multi contract selection, import failed: " + requestLabel);
        ContractImporter.importFailures(owner).report(requestLabel);
    }
}
