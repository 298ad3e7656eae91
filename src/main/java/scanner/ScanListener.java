package scanner;

/**
 * Hears of a scan: its start, each contract that it reports or updates, and its end, and of the
 * scanner parameters it scans with. A listener overrides the events it acts on; the context names
 * whose scanner parameters it reads.
 */
public interface ScanListener {

	/** The context whose scanner parameters the listener reads: Default unless it keeps its own. */
	default ScanParametersContext getContext() {
		return ScanParametersContext.Default;
	}

	default void onScanStart() {
	}

	/** A contract of the scan's results, with the response that reported it. */
	default void onScanResult(Contract contract, ScanResponse response) {
	}

	/** New data of a contract that the scan already reported. */
	default void onScanUpdate(Contract contract, ScanResponse response) {
	}

	default void onScanEnd() {
	}

	/** The scanner parameters of the listener's context arrived. */
	default void onScanParameters(ScanParameterResponse response) {
	}

	// A listener that runs a scan of its own names its requests and gets the whole responses.

	/** The prefix of the listener's request ids. */
	default String idPrefix() {
		return "SCAN";
	}

	/** How many requests the listener sent. */
	default int requestCount() {
		return 0;
	}

	/** The id of the listener's current request: the prefix and the count. */
	default String requestId() {
		return idPrefix() + ":" + requestCount();
	}

	/** The id of the next request; the current one unless the listener counts its requests. */
	default String nextRequestId() {
		return requestId();
	}

	/** The subscription that runs the listener's scan; null for a listener that runs none. */
	default ScannerSubscription subscription() {
		return null;
	}

	/** Gets each whole response of the scan; null when the contracts alone (onScanResult) do. */
	default ScanResultHandler resultHandler() {
		return null;
	}

	/** Whether the scan ends with its first response. */
	default boolean isOneShot() {
		return false;
	}

	/** Whether the scan is kept with the settings. */
	default boolean isPersistent() {
		return false;
	}

	/** A whole response of the scan; returns the contracts it shows. */
	default Contracts onScanResponse(ScanResponse response) {
		return response.contracts();
	}

	default void onScanError(String message) {
	}

	default void onStart() {
	}

	default void onStop(boolean scrollTo) {
	}

	default void onConnected() {
	}

	default void onDisconnected(twslaunch.jconnection.DisconnectReason reason) {
	}

	default void onReconnect() throws trader.common.TraderException {
	}

	default void onContracts(Contracts contracts) {
	}

	default void onCancel() {
	}

	default void onStatusChanged(boolean started) {
	}

	default void onReset() {
	}
}
