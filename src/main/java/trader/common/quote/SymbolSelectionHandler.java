/*
 * Sits in front of the model's symbol acceptor. Typed symbols are resolved through the model's
 * resolver, while requests and spreads pass straight through. A busy flag allows only one
 * resolution at a time: it is set when resolution starts and cleared by PendingQuoteCallback
 * through the static setBusy.
 */
package trader.common.quote;

import feature.customspread.CustomSpread;

import jclient.SymbolRequest;
import jclient.Position;

import trader.common.data.table.IUserInputAcceptor;
import trader.common.data.table.SymbolAcceptor;

public class SymbolSelectionHandler
    implements SymbolAcceptor
{
    final QuoteTableModel model;
    /**
     * True from the start of a resolution until the callback clears it.
     */
    private boolean busy;

    public SymbolSelectionHandler(QuoteTableModel quoteTableModel) {
        this.model = quoteTableModel;
        busy  = false;
    }
    
    @Override
    public boolean accepts(Position quote) {
        SymbolAcceptor acceptor = QuoteTableModel.symbolAcceptor(this.model);
        // With no acceptor in the model, no quote is accepted.
        if (acceptor == null) {
            return false;
        }
        return acceptor.accepts(quote) ? true : false;
    }

    @Override
    public void acceptSymbol(String symbol, Position pendingQuote, IUserInputAcceptor.SymbolInfo symbolInfo) {
        // A symbol entered while another is resolving is dropped, not queued.
        if (busy) {
            return;
        } else {
            busy = true;
        }
        PendingQuoteCallback pendingQuoteCallback = new PendingQuoteCallback(this, pendingQuote, symbol);
        // The callback keeps the pending quote and the raw text, so the model's acceptor can still
        // receive the text when the resolved request can't be used.
        QuoteTableModel.symbolResolver(this.model).resolve(symbol, pendingQuoteCallback);

    }

    @Override
    public void acceptRequest(SymbolRequest request, Position quote) {
        QuoteTableModel.symbolAcceptor(this.model).acceptRequest(request, quote);
    }

    @Override
    public void acceptSpread(CustomSpread customSpread, Position pendingQuote) {
        QuoteTableModel.symbolAcceptor(this.model).acceptSpread(customSpread, pendingQuote);
    }
    
    /**
     * Static so that PendingQuoteCallback can reset the private flag; it returns the value just
     * stored.
     */
    static boolean setBusy(SymbolSelectionHandler symbolSelectionHandler, boolean value) {
        symbolSelectionHandler.busy = value;
        return symbolSelectionHandler.busy;
    }
}
