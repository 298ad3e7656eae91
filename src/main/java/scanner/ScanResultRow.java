package scanner;

/**
 * A row that a scan reported: it hands back the scan's contract that it shows.
 */
public interface ScanResultRow {

	Contract scanContract();
}
