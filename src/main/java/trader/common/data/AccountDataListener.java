package trader.common.data;

/**
 * Told of changes of the accounts and of their positions: as an account listener it gets the
 * account events, as a position listener the cash positions that changed (notifyPosition).
 */
public interface AccountDataListener extends jalrotor.AccountEventSink {
}
