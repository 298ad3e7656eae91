/*
 * Runs a scanner subscription to find the next model sync date. processResponse picks out the
 * sync-date row and parses its text, and onScanComplete or onScanError reports the outcome to the
 * AsyncCallback and then destroys the subscription. The parsed date, its source text and any parse
 * error live in fields shared across responses, so a later response without a sync-date row keeps
 * the earlier text and parses it again.
 */
package feature.pb.data;

import java.util.Date;

import belvalio.ScannerContent;

import jutils.Log;
import jutils.async.AsyncCallback;

import scanner.Contract;
import scanner.Contracts;
import scanner.ScanResponse;
import scanner.ScannerSession;
import scanner.ScannerSubscription;

class NextSyncDateScanner extends ScannerSubscription
{
    NextSyncDateScanner(PortfolioBuilderApp publishRunnable, ScannerContent settings, AsyncCallback callback)
    {
        super(settings);
        owner = publishRunnable;
        errorCallback = callback;
    }

    @Override
    public void onScanComplete(ScannerSession session)
    {
        super.onScanComplete(session);
        // Success needs a parsed date. Otherwise the stored parse error is reported, and it reads
        // "null" when no sync-date row was ever seen.
        if (nextSyncDate != null)
        {
            errorCallback.onSuccess(nextSyncDate);
            destroy();
            return;
        }
        errorCallback.onError(new Throwable("Unable to get next sync date: " + parseError));
        destroy();
    }

    @Override
    public Contracts processResponse(ScanResponse response)
    {
        Contracts contracts = super.processResponse(response);
        if (contracts != null && contracts.size() > 0)
        {
            // Only the first sync-date row in a response is used.
            for (Contract contract : contracts)
            {
                if (ScanUtils.isSyncDateRow(contract))
                {
                    nextSyncDateText = contract.getText();
                    break;
                }
            }
        }
        boolean tryToParse = Log.isNotEmpty(nextSyncDateText);
        if (tryToParse)
        {
            try
            {
                // The format object comes from ModelSync and is shared, so each parse locks on it
                // to keep concurrent parses from interleaving.
                synchronized (ModelSync.getSyncDateFormat())
                {
                    nextSyncDate = ModelSync.getSyncDateFormat().parse(nextSyncDateText);
                }
            }
            catch (Exception e)
            {
                parseError = "Unable to parse next sync date from " + nextSyncDateText + ": " + e.getMessage();
            }
        }
        return contracts;
    }

    @Override
    public void onScanError(String errorMessage)
    {
        super.onScanError(errorMessage);
        errorCallback.onError(new Throwable("Unable to get next sync date: " + errorMessage));
        destroy();
    }

    final AsyncCallback errorCallback;
    final PortfolioBuilderApp owner;
    private String nextSyncDateText = null;
    private Date nextSyncDate = null;
    private String parseError = null;
}
