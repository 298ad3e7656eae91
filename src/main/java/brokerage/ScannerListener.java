package brokerage;

/**
 * Listens to the portfolio part of a scanner page (set on its presenter).
 */
public interface ScannerListener {
}
