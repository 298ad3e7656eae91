package scanner;

/**
 * A scanner's tab, as its table names it: the handler that its scan responses go to.
 */
public interface ScannerTab {

	ScanResultHandler responseHandler();
}
