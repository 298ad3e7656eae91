package belvalio;

import feature.market.MarketView;
import feature.market.StandardMarketView;
import feature.market.efp.EfpInfo;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

/**
 * Makes the plain market view of a contract, before a display type formats it: an EFP's view
 * carries the rates that its prices imply, any other shows its prices as they come.
 */
public enum MarketViewFactory
{
   STANDARD,
   EFP;

   public MarketView createView(Instrument2 contract, KeepAlivePreference mic) {
      if(this == EFP) {
         return new EfpInfo(contract, TopView.REGULAR, mic);
      }
      return new StandardMarketView(contract, TopView.REGULAR, mic);
   }
}
