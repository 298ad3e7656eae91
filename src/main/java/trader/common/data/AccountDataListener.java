package trader.common.data;

/**
 * Told of changes of the accounts and of their positions.
 */
public interface AccountDataListener {
}
