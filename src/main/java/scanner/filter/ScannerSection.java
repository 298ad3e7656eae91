package scanner.filter;

/**
 * A section of the scanner's filter panel; it listens to the fields whose views it holds.
 */
public interface ScannerSection extends FilterListener {
}
