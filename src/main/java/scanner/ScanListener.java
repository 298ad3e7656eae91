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
}
