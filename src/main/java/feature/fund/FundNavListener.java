package feature.fund;

import jclient.OrderListener;
import jclient.OpenOrder;

/**
 * Order listener that stops the REC/NAV monitoring of fund orders it is told about.
 */
class FundNavListener implements OrderListener
{
  final FundRecNavMonitor monitor;
  FundNavListener(FundRecNavMonitor m)
  {
      monitor = m;
  }
  
  @Override
  public void onFundUpdated(OpenOrder fundOrder)
  {    
    // Any update to a fund order ends its monitoring; non-fund orders are ignored.
    boolean condition = (fundOrder.isFund());
      
    
    if (condition)
      FundRecNavMonitor.untrackOf(monitor,fundOrder);
   
  }

  @Override
  public void onRecordChanged(OpenOrder o, boolean fromReposition)
  {
  }

  @Override
  public void onRefresh()
  {
  }
}
