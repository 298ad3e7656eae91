/*
 * Compound basis-point display mode for EFP contracts, shared as the COMPOUND_RATE singleton and
 * extended by the annualized type. Views come from the contract type's own view factory, and EFP
 * views are told which display type to render with. prepareLayout writes the time-and-sales column
 * rules into matching saved market layouts, and applyLayout writes the same rules into table
 * flags.
 */
package belvalio;

import feature.market.MarketView;
import feature.market.efp.EfpInfo;

import java.util.List;

import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import jcolumn.ArLayout;
import jcolumn.Layout;
import jcolumn.LayoutConstants;

import ji18n.Language;

import jtable.layout.Flags;

import jutils.Log;

import trader.common.layoutrule.LayoutRule;
import trader.common.layoutrule.LayoutRules;
import trader.common.layoutrule.TimeSalesColumn;

public class DisplayType$BasisPointsType extends DisplayType {
   /**
    * Localized long name shown to users; the name passed to super is the internal identifier that
    * toString returns.
    */
   private String m_longName;

   protected DisplayType$BasisPointsType(String name, String longName) {
      super(name, null);
      this.m_longName = longName;
   }

   private DisplayType$BasisPointsType() {
      this("ContinuousBasisPointsComputation", Language.get("BP_Prices"));
   }

   @Override
   public String getDisplayName() {
      return this.m_longName;
   }

   @Override
   public MarketView createView(Instrument2 contract, KeepAlivePreference mic) {
      // A non-EFP view is logged and still returned unchanged, so the caller gets the factory's
      // view in both cases.
      MarketView view = contract.getType().getViewFactory().createView(contract, mic);
      if(view instanceof EfpInfo) {
         ((EfpInfo)view).setDisplayType(this);
      } else {
         Log.warn("unexpected display [" + view + "]");
      }

      return view;
   }

   public Object readResolve() {
      return COMPOUND_RATE;
   }

   @Override
   public boolean isSupported(Instrument2 contract) {
      return contract.isEfp();
   }

   @Override
   public String getAbbreviation() {
      return "C";
   }

   @Override
   public int getTypeCode() {
      return 1;
   }

   @Override
   public void prepareLayout() {
      this.addLayoutColumns(TimeSalesColumn.getRules(true));
   }

   @Override
   public void applyLayout(Flags flags) {
      LayoutRules.applyToFlags(TimeSalesColumn.getRules(true), flags);
   }

   private void addLayoutColumns(List<LayoutRule> list) {
      ArLayout layouts = getContext().getSettings().getLayoutSettings().getLayouts();
      for (Layout layout : layouts) {
         // Only market layouts that already contain column 57 receive the rules; other layouts are
         // left as they are.
         if(layout.getLayoutType() == LayoutConstants.MARKET && layout.hasColumn(57)) {
            LayoutRules.applyToLayout(list, layout);
         }
      }

   }

   // $FF: synthetic method
   DisplayType$BasisPointsType(DisplayType$1 x0) {
      this();
   }
}
