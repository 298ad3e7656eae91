package scanner;

/**
 * The window of a market scanner; the recorder finds scanner windows by this class.
 */
public class ScannerWindow {
}
