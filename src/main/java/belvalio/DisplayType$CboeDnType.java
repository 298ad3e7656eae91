/*
 * Display mode that shows CBOE DN contracts in a dedicated CboeDnView, with no layout changes and
 * an empty abbreviation. It is offered only when the contract is CBOE DN and the client context
 * reports the feature enabled.
 */
package belvalio;

import feature.combo.neutral.CboeDnView;
import feature.market.MarketView;

import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import jtable.layout.Flags;

public class DisplayType$CboeDnType extends DisplayType {
   private DisplayType$CboeDnType() {
      super("CBOE DN Type", null);
   }

   @Override
   public boolean isSupported(Instrument2 contract) {
      if(contract.isCboeDn()) {
         // Non-CBOE DN contracts are rejected without consulting the context.
         return DisplayType.getContext().isCboeDnEnabled();
      }
      return false;
   }

   public Object readResolve() {
      // Deserialized copies are swapped for the shared constant, so identity checks against
      // CBOE_DN_DISPLAY_TYPE still hold.
      return CBOE_DN_DISPLAY_TYPE;
   }

   @Override
   public MarketView createView(Instrument2 contract, KeepAlivePreference mic) {
      return new CboeDnView(contract, mic);
   }

   @Override
   public void prepareLayout() {
   }

   @Override
   public void applyLayout(Flags flags) {
   }

   @Override
   public int getTypeCode() {
      return 3;
   }

   @Override
   public String getAbbreviation() {
      return "";
   }

   // $FF: synthetic method
   DisplayType$CboeDnType(DisplayType$1 x0) {
      this();
   }
}
