package cybezo.financials;

/**
 * Whether a reported figure is final or still preliminary; preliminary figures are marked so.
 */
public enum CompanyFinancialsReportType {
    FINAL,
    PRELIMINARY
}
