/*
 * Keeps a market value model in step with account events. Every order status refreshes its rows,
 * and dimension requests that create a model, or outside the alternate flow also delete one,
 * rebuild it.
 */
package jalrotor.marketvalue;

import jalrotor.AccountEventAdapter;
import jalrotor.AccountInfo;
import jalrotor.def.AccountSpec;

import jfix.FixDimensionRequest$RequestType;

class ModelRequestListener
   extends AccountEventAdapter {

   final MarketValueModel mModel;

   ModelRequestListener( MarketValueModel model) {
      mModel = model;
   }

   @Override
   public void onOrderStatus( AccountInfo order) {

      MarketValueModel.refreshRows(mModel);

   }

   @Override
   public void onDimensionRequest( AccountSpec account, FixDimensionRequest$RequestType requestType, String symbol) {

      // Under the alternate flow only CREATE_MODEL triggers a rebuild, and DELETE_MODEL is ignored
      // like every other request type.
      boolean flag = MarketValueColumn.isAlternateFlow();

      if( !flag) {

         if( requestType == FixDimensionRequest$RequestType.CREATE_MODEL) {
            mModel.rebuild();
            return;
         }

         if( requestType != FixDimensionRequest$RequestType.DELETE_MODEL) return;

         mModel.rebuild();
         return;
      }

      if( requestType != FixDimensionRequest$RequestType.CREATE_MODEL) return;

      mModel.rebuild();
   }
} // ModelRequestListener
