/*
 * Display mode that shows the fee rate of SLB contracts through SlbFeeRateView on the regular top
 * view. It is offered only for SLB contracts while the client context reports SLB enabled. It has
 * code 5, an empty abbreviation and no layout changes, and it is one of the two modes that
 * isSlbRate reports.
 */
package belvalio;

import feature.market.MarketView;
import feature.slb.SlbFeeRateView;

import jclient.TopView;
import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import jtable.layout.Flags;

public class DisplayType$SLBFeeRateType extends DisplayType {
   private DisplayType$SLBFeeRateType() {
      super("SLB Fee Rate Type", null);
   }

   @Override
   public boolean isSupported(Instrument2 contract) {
      // Non-SLB contracts return false without consulting the context.
      return contract.isSlb()?DisplayType.getContext().isSlbEnabled():false;
   }

   @Override
   public MarketView createView(Instrument2 contract, KeepAlivePreference mic) {
      return new SlbFeeRateView(contract, TopView.REGULAR, mic);
   }

   public Object readResolve() {
      return SLB_FEE_RATE;
   }

   @Override
   public void prepareLayout() {
   }

   @Override
   public void applyLayout(Flags flags) {
   }

   @Override
   public int getTypeCode() {
      return 5;
   }

   @Override
   public String getAbbreviation() {
      return "";
   }

   // $FF: synthetic method
   DisplayType$SLBFeeRateType(DisplayType$1 x0) {
      this();
   }
}
