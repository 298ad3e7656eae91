package trader.common.data.table;

/**
 * Takes the symbols that the user types into the rows of a quote table.
 */
public interface SymbolAcceptor extends InputAcceptor {
}
