/*
 * Placeholder display mode that accepts any contract but yields the shared empty market view and
 * makes no layout changes. DisplayType.fromCode does not recognise its code -1, so it logs that
 * code and returns null.
 */
package belvalio;

import feature.market.MarketView;

import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import jtable.layout.Flags;

import jutils.Log;

public class DisplayType$NullDisplayType extends DisplayType {
   private DisplayType$NullDisplayType() {
      super("Null", null);
   }

   @Override
   public MarketView createView(Instrument2 contract, KeepAlivePreference mic) {
      return MarketView.EMPTY;
   }

   public Object readResolve() {
      // Getting here means a NONE instance was serialized; the warning records it, and the shared
      // NONE is still returned.
      Log.warn("Should never be saved");
      return NONE;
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
      return -1;
   }

   @Override
   public String getAbbreviation() {
      return "";
   }

   // $FF: synthetic method
   DisplayType$NullDisplayType(DisplayType$1 x0) {
      this();
   }
}
