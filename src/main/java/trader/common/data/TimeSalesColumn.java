package trader.common.data;

import jclient.status.DiagnosticsDump;

import trader.common.factory.AccountSearchHandler;

/**
 * A query service of the application that writes its state into a diagnostics dump.
 */
public interface TimeSalesColumn extends AccountSearchHandler {

    void dump(DiagnosticsDump writer);
}
