/*
 * Converts the order's stop price into an offset from the order's stop reference price. The result
 * is stored as the attached stop, using PriceOffsetAction's unit handling.
 */
package trader.extendedentry.attached;

import norrivio.Attributes;
import norrivio.attribs.BasePresetReferencePrice;

import jclient.OpenOrder;

import belvalio.AttachedOrderData2;
import belvalio.PriceTypeQuantityUnit;

class StopPriceAction extends PriceOffsetAction {
     @Override
     public BasePresetReferencePrice getPresetPrice(final Attributes orderAttributes) {
          return orderAttributes.getStopReferencePrice();
     }

     @Override
     public double getReferenceValue(final OpenOrder order) {
          // The stop price is the value whose distance from the stop preset becomes the stored
          // offset.
          return order.getStopPrice();
     }

     @Override
     public void applyUnit(final AttachedOrderData2 data,
                              final PriceTypeQuantityUnit priceUnit) {
          data.setStop(priceUnit);
     }
}
