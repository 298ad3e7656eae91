package veldaren.contract;

import javax.swing.SwingUtilities;

/**
 * Reports contract imports that failed: each report shows an import-failed message naming the
 * request. Replies arrive off the event thread, so the message is shown through invokeLater.
 */
final class ImportFailureReporter
{
    void report(final String label)
    {
        SwingUtilities.invokeLater(() -> new ImportFailedMessage(this, label).createDialog(false).display());
    }
}
