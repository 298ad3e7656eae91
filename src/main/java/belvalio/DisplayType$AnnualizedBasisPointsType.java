/*
 * Annualized basis-point display mode for EFP contracts. It reuses the compound basis-point type's
 * EFP view creation and layout rules, but reports its own code 2, abbreviation "A" and localized
 * long name. DisplayType.fromCode and fromAbbreviation map 2 and "A" back to the ANNUALIZED_RATE
 * singleton, and readResolve returns that same singleton after deserialization.
 */
package belvalio;

import feature.market.MarketView;
import feature.market.efp.EfpInfo;

import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import ji18n.Language;

import jutils.Log;

public class DisplayType$AnnualizedBasisPointsType extends DisplayType$BasisPointsType {
   private DisplayType$AnnualizedBasisPointsType() {
      super("AnnualizedBasisPointsComputation", Language.get("Annualized_Prices"));
   }

   @Override
   public Object readResolve() {
      return ANNUALIZED_RATE;
   }

   @Override
   public boolean isSupported(Instrument2 contract) {
      return contract.isEfp();
   }

   @Override
   public int getTypeCode() {
      return 2;
   }

   @Override
   public String getAbbreviation() {
      return "A";
   }

   @Override
   public MarketView createView(Instrument2 contract, KeepAlivePreference mic) {
      MarketView view = super.createView(contract, mic);
      if(view instanceof EfpInfo) {
         ((EfpInfo)view).setDisplayType(this);
      } else {
         Log.warn("unexpected display [" + view + "]");
      }

      return view;
   }

   // $FF: synthetic method
   DisplayType$AnnualizedBasisPointsType(DisplayType$1 x0) {
      // Reached only from the ANNUALIZED_RATE initializer in DisplayType, which passes null; the
      // argument is ignored.
      this();
   }
}
