package scanner;

import belvalio.ScannerContent;

/**
 * The page or tab that a scanner's tables serve: it shows the rows of one scanner content.
 */
public interface ScannerTabable {

	ScannerContent getScannerContent();
}
