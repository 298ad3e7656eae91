package feature.pb.data;

import scanner.Contracts;

/**
 * Where the results of a scan of a template's contracts go: the contracts found, or the error.
 */
public interface ScanTarget {
    void showContracts(BacktestingToolTemplate template, Contracts contracts);

    void showError(BacktestingToolTemplate template, String message);
}
