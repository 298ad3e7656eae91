package feature.spreadscanner;

/**
 * Where the rows of a spread scanner's table take their data from: the scanner that runs the
 * table's scans.
 */
public interface ScannerDataSource {
}
