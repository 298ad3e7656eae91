package trader.common.data;

/**
 * A query for contracts, as the contract menus send it.
 */
public interface QueryRequest {
}
