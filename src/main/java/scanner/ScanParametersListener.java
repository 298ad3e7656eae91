package scanner;

/**
 * A scan listener that acts on the scanner parameters of its context: a response that arrived,
 * or the reset of those it had.
 */
public abstract class ScanParametersListener implements ScanListener {

	public abstract void onScanParameterResponse(ScanParameterResponse response);

	public abstract void onScanParameterResponseReset();

	@Override
	public void onScanParameters(ScanParameterResponse response) {
		onScanParameterResponse(response);
	}
}
