package scanner;

/**
 * The rows of a scanner, which the scan keeps updating: an order in them is not sent while an
 * update runs.
 */
public interface ScannerModel
{
	boolean isUpdating();
}
