package feature.probabilitylab;

import feature.spreadscanner.ScannerDataSource;

/**
 * What holds the lab's rows: the source their data comes from, and the table that shows a row
 * again once it changed.
 */
public interface ProbabilityLabContainer {

    ScannerDataSource getSource();

    void updateRow(ProbabilityLabRow row);
}
