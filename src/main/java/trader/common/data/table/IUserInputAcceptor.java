package trader.common.data.table;

import feature.customspread.CustomSpread;
import jclient.SymbolRequest;
import jclient.Instrument2;
import jclient.Position;
import jutils.Log;

/**
 * Takes what the user typed or dropped into a row of a table: a symbol, a resolved request, a
 * contract or a custom spread.
 */
public interface IUserInputAcceptor {

    /** What the user said about the exchange of a typed symbol. */
    enum SymbolInfo {
        HOME_EXCHANGE,
        NON_SPECIFIED,
        SELECT_PRODUCT
    }

    /** Whether the row takes input. */
    boolean accepts(Position position);

    void acceptSymbol(String symbol, Position position, SymbolInfo info);

    void acceptRequest(SymbolRequest request, Position position);

    void acceptSpread(CustomSpread spread, Position position);

    /** Takes a contract dropped on the row; an acceptor that takes only typed input logs it. */
    default void acceptInstrument(Instrument2 instrument, Position position) {
        Log.debug("Contract not taken: " + instrument);
    }
}
