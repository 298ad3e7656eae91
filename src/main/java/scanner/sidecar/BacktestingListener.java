package scanner.sidecar;

/**
 * Told when the scanner parameters that the sidecar scanner waits for have arrived.
 */
public interface BacktestingListener {
	void onResponse();
}
