/*
 * Decides whether a feature id is allowed. When the primary flow is off, every id passes.
 * Otherwise the parent's answer holds, except that id 33 also passes while the account value
 * option is disabled.
 */
package jalrotor.marketvalue;

import feature.selector.ControlFlags;
import feature.selector.FeatureManager;
import jalrotor.AccountValueKeys;

public class MarketValueFilter extends ControlFlags {

   @Override
   public boolean isAllowed( FeatureManager manager, int id) {

      boolean flag = MarketValueColumn.isPrimaryFlow();
      boolean approve = super.isAllowed( manager, id);

      if( !flag) {
         return true;
      }

      // id 33 is also allowed while the option is off
      if( 33 == id) {

         if( !control().clientConfig().options().isEnabled( AccountValueKeys.KEY))
            approve = true;

      }

      return approve;

   }
}
