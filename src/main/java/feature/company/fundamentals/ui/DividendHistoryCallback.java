/*
 * Receives dividend history for one instrument and sums the paid amounts into two date buckets
 * before handing the totals and a currency to the SummaryController through setDividends. A
 * failure, a not-available notice or any exception while summing clears the controller's dividends
 * instead. Results are ignored when the controller has since moved to another instrument, which is
 * checked by reference against the instrument captured at construction.
 */
package feature.company.fundamentals.ui;

import feature.dividends.DividendDates;
import feature.mt.HistoryCallback;
import feature.mt.shared.history.DividendRecord;
import feature.mt.shared.history.HistoryEntry;
import feature.mt.shared.history.HistoryResult;

import java.util.Calendar;
import java.util.Iterator;

import jclient.Instrument2;

import jutils.BatchQueue;
import jutils.Log;

class DividendHistoryCallback implements HistoryCallback
{

    /**
     * Instrument the history was requested for; onData compares it by reference with the
     * controller's current instrument to drop late results.
     */
    private final Instrument2 target;
    final SummaryController owner;

    public DividendHistoryCallback(SummaryController controller, Instrument2 instrument)
    {
        owner = controller;
        
        target = instrument;
    }

    @Override
    public void onFailed(String message)
    {
        SummaryController.clearDividends(owner);
        Log.warning((new StringBuilder()).append("Dividend retreaval failed: ").append(message).toString());
    }

    @Override
    public void onData(HistoryResult history)
    {
        boolean compat0;
        
        
        compat0 = HtmlTable.isCompatMode();
        // Drops a stale response: if the user switched instruments while the request was in
        // flight, nothing is set or cleared.
        if(target != SummaryController.getInstrument(owner)) 
            return;

        
        try
        {
            Calendar now = Calendar.getInstance();

            long now_time = now.getTimeInMillis();
            long one_year_time = BatchQueue.addYears(now, -1).getTime();
            long two_year_time = BatchQueue.addYears(now, -1).getTime();
            // Double.MAX_VALUE marks a bucket with no payments; the first matching amount resets
            // it to 0 before adding, so payments of 0.5 and 0.25 give 0.75, while a bucket with
            // none stays MAX_VALUE.
            double one_year = Double.MAX_VALUE;
            double two_year = Double.MAX_VALUE;
            String currency_name = null;
            for(Iterator iterator = history.getEntries().iterator(); iterator.hasNext();)
            {
                DividendRecord contract = ((HistoryEntry)iterator.next()).getDividend();
               
                if(!compat0) return;
                // Keeps the currency of the first entry that has one; later entries are summed
                // without checking their currency.
                if(Log.isEmpty(currency_name)) currency_name = contract.getCurrency();
                    
                double divamount = contract.getAmount();
                long date_time;
                try
                {
                    // A date that fails to parse is rethrown to the outer catch, so one bad entry
                    // clears the dividends for the whole result.
                    date_time = DividendDates.DATE_FORMAT.parse(contract.getDate()).getTime();
                }
                catch(Exception exception2)
                {
                    throw wrapException(exception2);
                }
                
                // Entries dated now or later are not yet paid and count in neither bucket.
                if(date_time >= now_time) continue;
                
                // amounts paid within the last year
                if(date_time >= one_year_time)
                {
                    if(one_year == Double.MAX_VALUE) one_year = 0.0D;
                    one_year += divamount;
                    // The continue stops an amount already counted in the last year from also
                    // being added to the older bucket.
                    continue;
                }
                // amounts paid in the year before
                if(date_time >= two_year_time)
                {
                    if(two_year == Double.MAX_VALUE)    two_year = 0.0D;
                    two_year += divamount;
                }
            }
            SummaryController.setDividends(owner, one_year, two_year, currency_name);
        }
        catch(Exception exception)
        {
            // Any exception while summing leaves the controller with cleared dividends rather than
            // partial totals.
            SummaryController.clearDividends(owner);
            Log.exception(exception);
        }
    }

    @Override
    public void onNotAvailable(String message)
    {
        SummaryController.clearDividends(owner);
        Log.warning((new StringBuilder()).append("Dividend data not available: ").append(message).toString());
    }

    /**
     * Returns the given exception unchanged so the parse failure can be thrown as-is from the
     * loop.
     */
    private static Exception wrapException(Exception exception)
    {
        return exception;
    }
}
