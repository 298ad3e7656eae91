/*
 * Default display mode, accepted for every contract, that shows a standard market view on the
 * regular top view and leaves layouts untouched. DisplayType.fromCode maps its type code 0 back to
 * the NORMAL singleton.
 */
package belvalio;

import feature.market.MarketView;
import feature.market.StandardMarketView;

import jclient.TopView;
import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import jtable.layout.Flags;

public class DisplayType$NomalDisplay extends DisplayType {
   private DisplayType$NomalDisplay() {
      super("Normal", null);
   }

   @Override
   public MarketView createView(Instrument2 contract, KeepAlivePreference mic) {
      return new StandardMarketView(contract, TopView.REGULAR, mic);
   }

   public Object readResolve() {
      // Returning the singleton keeps identity comparisons against NORMAL working after
      // deserialization.
      return NORMAL;
   }

   @Override
   public boolean isSupported(Instrument2 contract) {
      return true;
   }

   @Override
   public void prepareLayout() {
   }

   @Override
   public void applyLayout(Flags flags) {
   }

   @Override
   public int getTypeCode() {
      return 0;
   }

   @Override
   public String getAbbreviation() {
      return "";
   }

   // $FF: synthetic method
   DisplayType$NomalDisplay(DisplayType$1 x0) {
      this();
   }
}
