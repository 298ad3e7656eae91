package feature.fund;

import jclient.MarketRecord;
import jclient.record.RecordAdapter;

/** Listens to any updates to fund's option quote record */
@SuppressWarnings("serial")
class FundRecordAdapter extends RecordAdapter
{
    final FundRecNavMonitor monitor;
   
   FundRecordAdapter(FundRecNavMonitor m)
   {
       monitor = m;
   }
    
    @Override
    public void onRecordChanged(MarketRecord record)
    {
        // Every change is forwarded; the monitor filters by record type and readiness.
        monitor.onRecordUpdate(record);   
    }
}
