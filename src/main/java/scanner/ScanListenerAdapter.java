package scanner;

/**
 * A scan listener that waits for the scanner parameters of its context: it must handle them, and
 * passes over the scan's other events.
 */
public abstract class ScanListenerAdapter implements ScanListener {

	@Override
	public abstract void onScanParameters(ScanParameterResponse response);
}
