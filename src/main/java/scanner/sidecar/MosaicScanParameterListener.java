package scanner.sidecar;

import scanner.ScanParameterResponse;
import scanner.ScanParametersContext;
import scanner.ScanParametersListener;

/**
 * Reloads the sidecar scanner's registry when the Mosaic scanner parameters arrive or are reset,
 * then tells the manager's listeners.
 */
class MosaicScanParameterListener extends ScanParametersListener {
	final SidecarScannerManager host;

	MosaicScanParameterListener(SidecarScannerManager host) {
		this.host = host;
	}

	@Override
	public ScanParametersContext getContext() {
		return ScanParametersContext.MosaicScanner;
	}

	@Override
	public void onScanParameterResponse(ScanParameterResponse response) {
		SidecarScannerRegistry.initialize(SidecarScannerManager.getScanStoreOf(host));
		SidecarScannerManager.notifyListenersOf(host);
	}

	@Override
	public void onScanParameterResponseReset() {
		SidecarScannerRegistry.reset(SidecarScannerManager.getScanStoreOf(host));
		SidecarScannerManager.notifyListenersOf(host);
	}
}
