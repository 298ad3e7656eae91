/*
 * Converts the order's limit price into an offset from the order's profit reference price. The
 * result is stored as the attached limit, using PriceOffsetAction's unit handling.
 */
package trader.extendedentry.attached;

import norrivio.Attributes;
import norrivio.attribs.BasePresetReferencePrice;

import jclient.OpenOrder;

import belvalio.AttachedOrderData2;
import belvalio.PriceTypeQuantityUnit;

class ProfitPriceAction extends PriceOffsetAction {
     @Override
     public BasePresetReferencePrice getPresetPrice(final Attributes orderAttributes) {
          return orderAttributes.getProfitReferencePrice();
     }

     @Override
     public double getReferenceValue(final OpenOrder order) {
          // The limit price is the value whose distance from the profit preset becomes the stored
          // offset.
          return order.getLimitPrice();
     }

     @Override
     public void applyUnit(final AttachedOrderData2 data,
                              final PriceTypeQuantityUnit priceUnit) {
          data.setLimit(priceUnit);
     }
}
