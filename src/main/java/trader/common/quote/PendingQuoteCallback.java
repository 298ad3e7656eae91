/*
 * Takes the result of resolving a typed symbol for a pending quote row and passes it to the
 * model's symbol acceptor. A valid request on a row-backed quote goes through acceptRequest. Any
 * other result falls back to acceptSymbol, which gets the raw text and an entry kind taken from
 * the model's flags. Both paths then clear the owner's busy flag and both entry flags, so the next
 * typed symbol can be resolved.
 */
package trader.common.quote;

import jclient.SymbolRequest;
import jclient.Position;
import jclient.RowBase;

import trader.common.data.table.IUserInputAcceptor;
import trader.common.data.DataCallback;

class PendingQuoteCallback
    implements DataCallback
{
    final Position quote;
    final String symbol;
    final SymbolSelectionHandler owner;

    PendingQuoteCallback(SymbolSelectionHandler symbolSelectionHandler, Position pendingQuote, String string) {
        this.owner = symbolSelectionHandler;
        this.quote = pendingQuote;
        this.symbol  = string;
    }

    @Override
    public void onRequestResolved(SymbolRequest validRequest ) {
        // The request path needs both a valid request and a RowBase quote; if either fails, the
        // raw-text path below is used instead.
        if (   !SymbolRequest.isInvalid(validRequest)
            && this.quote instanceof RowBase) {
            this.owner.acceptRequest(validRequest, this.quote);
            SymbolSelectionHandler.setBusy(this.owner, false);
            QuoteTableModel.setHomeExchangeEntry(this.owner.model, false);
            QuoteTableModel.setUnspecifiedEntry(this.owner.model, false);
            return;
        }
        // The home-exchange flag wins over the unspecified flag. When neither flag is set, the
        // acceptor is asked to select a product.
        QuoteTableModel.symbolAcceptor(this.owner.model).acceptSymbol(
                this.symbol,
                this.quote,
                QuoteTableModel.isHomeExchangeEntry(this.owner.model)
                ? IUserInputAcceptor.SymbolInfo.HOME_EXCHANGE 
                : (QuoteTableModel.isUnspecifiedEntry(this.owner.model) 
                        ? IUserInputAcceptor.SymbolInfo.NON_SPECIFIED 
                        : IUserInputAcceptor.SymbolInfo.SELECT_PRODUCT));
        SymbolSelectionHandler.setBusy(this.owner, false);
        QuoteTableModel.setHomeExchangeEntry(this.owner.model, false);
        QuoteTableModel.setUnspecifiedEntry(this.owner.model, false);
    }
}
