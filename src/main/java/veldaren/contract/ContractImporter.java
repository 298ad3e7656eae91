package veldaren.contract;

import java.util.Collections;

import javax.swing.JFrame;

import jclient.ClientApp;
import jclient.Instrument2;

/**
 * Imports contracts into a contract list panel: the imported contracts go to the panel's list, each
 * one is selected in the panel's sink once added, and failures are reported.
 */
class ContractImporter
{
    private final ContractListPanel panel;
    private final ImportFailureReporter failures = new ImportFailureReporter();

    ContractImporter(ContractListPanel panel) { this.panel = panel; }

    /** The action that asks for a file and imports the contracts in it. */
    ImportContractsAction importAction(JFrame frame) { return new ImportContractsAction(this, frame); }

    /** A dialog view that adds the chosen definitions' contracts to the panel's list. */
    ChangeDialogView dialogView() { return new ChangeDialogView(new DialogViewTarget(panel, panel.contractModel, panel.frame)); }

    static ClientApp clientForLookup() { return ClientApp.instance(); }

    static ClientApp clientForBasket() { return ClientApp.instance(); }

    static ClientApp clientForColumns() { return ClientApp.instance(); }

    static ClientApp clientForLines() { return ClientApp.instance(); }

    static ClientApp clientForResponses() { return ClientApp.instance(); }

    static DeltaListModel contractList(ContractImporter registry) { return registry.panel.contractModel; }

    static ImportFailureReporter importFailures(ContractImporter registry) { return registry.failures; }

    static void contractAdded(ContractImporter registry, Instrument2 contract)
    {
        if (registry.panel.contractSink != null) {
            registry.panel.contractSink.selectContracts(Collections.singletonList(contract));
        }
    }
}
