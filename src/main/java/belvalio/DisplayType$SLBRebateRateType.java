/*
 * Display mode that shows the rebate rate of SLB contracts through SlbRebateRateView on the
 * regular top view. It is offered only for SLB contracts while the client context reports SLB
 * enabled. It has code 4, an empty abbreviation and no layout changes, and it pairs with the
 * fee-rate mode in isSlbRate.
 */
package belvalio;

import feature.market.MarketView;
import feature.slb.SlbRebateRateView;

import jclient.TopView;
import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import jtable.layout.Flags;

public class DisplayType$SLBRebateRateType extends DisplayType {
   private DisplayType$SLBRebateRateType() {
      super("SLB Rebate Rate Type", null);
   }

   @Override
   public boolean isSupported(Instrument2 contract) {
      // Non-SLB contracts return false without consulting the context.
      return contract.isSlb()?DisplayType.getContext().isSlbEnabled():false;
   }

   public Object readResolve() {
      return SLB_REBATE_RATE;
   }

   @Override
   public MarketView createView(Instrument2 contract, KeepAlivePreference mic) {
      return new SlbRebateRateView(contract, TopView.REGULAR, mic);
   }

   @Override
   public void prepareLayout() {
   }

   @Override
   public void applyLayout(Flags flags) {
   }

   @Override
   public int getTypeCode() {
      return 4;
   }

   @Override
   public String getAbbreviation() {
      return "";
   }

   // $FF: synthetic method
   DisplayType$SLBRebateRateType(DisplayType$1 x0) {
      this();
   }
}
