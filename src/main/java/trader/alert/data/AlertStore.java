package trader.alert.data;

/**
 * The keeper of the alerts of a server session.
 */
public interface AlertStore {
}
