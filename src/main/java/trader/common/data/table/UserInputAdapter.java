package trader.common.data.table;

import feature.customspread.CustomSpread;
import jclient.SymbolRequest;
import jclient.Position;
import jutils.Log;

/**
 * An acceptor that takes input on every row and logs the kinds of input a subclass does not take.
 */
public class UserInputAdapter implements SymbolAcceptor {

    @Override
    public boolean accepts(Position position) {
        return true;
    }

    @Override
    public void acceptSymbol(String symbol, Position position, SymbolInfo info) {
        Log.debug("Symbol not taken: " + symbol);
    }

    @Override
    public void acceptRequest(SymbolRequest request, Position position) {
        Log.debug("Request not taken: " + request);
    }

    @Override
    public void acceptSpread(CustomSpread spread, Position position) {
        Log.debug("Spread not taken: " + spread);
    }
}
