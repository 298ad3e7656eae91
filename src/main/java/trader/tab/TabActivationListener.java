package trader.tab;

/**
 * Told when its tab is activated in a window: the activation listener a tab holds
 * ({@link Tabable#addListener(ActivationListener)}).
 */
public interface TabActivationListener extends ActivationListener {
}
