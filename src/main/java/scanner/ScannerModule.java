package scanner;

/**
 * The scanner's part of the session: the scan manager that its scans and parameters go through.
 */
public class ScannerModule
{
	private final ScanManager scanManager = new ScanManager();

	public ScanManager getScanManager() {
		return scanManager;
	}
}
