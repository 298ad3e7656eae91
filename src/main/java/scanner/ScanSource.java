package scanner;

/**
 * The scan whose results a quote manager shows: the section of the scanner table that holds the
 * result rows, and the id of the scan's request, under which the rows' market data is asked for.
 */
public interface ScanSource {

	ScanSection getButtonAction();

	String getRequestId();
}
