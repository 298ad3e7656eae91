package trader.common.data.table;

/**
 * Takes the input of the rows of an entry table.
 */
public interface InputAcceptor extends IUserInputAcceptor {
}
