package feature.probabilitylab;

import elrelin.BatchDefinition;
import elrelin.CachedValue;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.ContractLookup;
import jclient.ResponseHandler;

import jutils.Log;

import veldaren.contract.ContractComboEnterListener;
import veldaren.contract.QuoteElementCombo;

/**
 * The symbol typed into the lab's quote combo: the server's first definition of it becomes the
 * lab's contract; a symbol it defines nothing for is told in the combo until one is found.
 */
class SymbolEnterListener extends ContractComboEnterListener {
    private final ProbabilityLabTab tab;
    private final QuoteElementCombo combo;

    SymbolEnterListener(ProbabilityLabTab tab, QuoteElementCombo combo) {
        super(combo);
        this.tab = tab;
        this.combo = combo;
    }

    @Override
    protected void onTextEntered(final String text) {
        ClientApp.getInstance().contractRequests().requestDetailsAs(text, "ProbabilityLab", new ResponseHandler() {
            @Override
            public void process(CachedValue value) {
                SwingUtilities.invokeLater(() -> {
                    if (value.getDefinitions().isEmpty()) {
                        onError("No contract found for " + text);
                        return;
                    }
                    BatchDefinition definition = value.getDefinitions().get(0);
                    jclient.Instrument2 contract = ContractLookup.getInstance().fromDefinition(definition);
                    combo.watermark(null);
                    combo.selectInstrument(contract);
                    tab.accept(contract);
                });
            }

            @Override
            public void onError(String errorMessage) {
                Log.warn("probability lab " + text + ": " + errorMessage);
                SwingUtilities.invokeLater(() -> combo.watermark(errorMessage));
            }

            @Override
            public void onCancel(String cancelledMessage) {
                Log.debug("probability lab " + text + " cancelled: " + cancelledMessage);
            }
        });
    }
}
