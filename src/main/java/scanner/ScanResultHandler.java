package scanner;

/**
 * Takes in the response of a scan: the contracts it found, in rank order.
 */
public interface ScanResultHandler {

	void handle(ScanResponse response);
}
