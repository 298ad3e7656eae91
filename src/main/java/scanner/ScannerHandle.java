package scanner;

/**
 * A scanner whose activity others check, e.g. before they end its subscriptions: it is suspended
 * while it is disabled or has no view.
 */
public interface ScannerHandle {
	boolean isSuspended();
}
