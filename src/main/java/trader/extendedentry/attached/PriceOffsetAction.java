/*
 * Template for actions that turn an order price into an offset from a preset reference price and
 * store it in attached-order data. Subclasses choose the preset, the order price to compare
 * against it, and the setter to use. execute resolves the offset unit and rebases the preset's own
 * offset by the distance between the order price and the preset. Sells use direction -1, so the
 * distance is measured the other way.
 */
package trader.extendedentry.attached;

import norrivio.Attributes;
import norrivio.attribs.BasePresetReferencePrice;

import jclient.OpenOrder;

import jmarketrules.MarketRules;

import belvalio.AttachedOrderData2;
import belvalio.OrderDefault;
import belvalio.PriceTypeQuantityUnit;

import jutils.Log;

import trader.order.TickMath;
import trader.order.Unit;

abstract class PriceOffsetAction extends AttachedAction {
     @Override
     public void execute(final OpenOrder order, final OrderDefault template) {
          final Attributes orderAttributes = order.getAttributes();
          final BasePresetReferencePrice preset = getPresetPrice(orderAttributes);

          // An order with no preset of this kind gives nothing to convert.
          if (preset == null) {
               return;
          }

          final double presetValue = preset.getPrice();
          final double referenceValue;
          final double difference;
          PriceTypeQuantityUnit priceUnit;
          final double result;
          AttachedOrderData2 data;
          int direction;
          Unit unit;

          // The reference price is read only when the preset price is valid, and either being
          // invalid stops the action.
          if (!Log.isValid(presetValue) ||
              !Log.isValid(referenceValue = getReferenceValue(order))) {
               return;
          }

          difference = referenceValue - presetValue;
          // With a null template, the order's own defaults are written.
          data = template == null ?
              order.getOrderDefault().getAttachedOrderData() :
              template.getAttachedOrderData();
          priceUnit = preset.getPriceTypeQuantityUnit().select(data.getOffsetUnits()).
              toQuantityUnit(order.getSettings());

          // No offset between the order and the preset: keep the preset as is.
          if (difference == 0) {
               applyUnit(data, priceUnit);
               return;
          }

          // direction is +1 for buys and -1 for sells; every branch below multiplies by it so both
          // sides share one formula.
          direction = order.isSell() ? -1 : 1;
          unit = priceUnit.getUnit();

          if (unit == Unit.ABSOLUTE) {
               // This works out to the preset offset plus direction times (reference minus
               // preset): a buy with preset 100, offset 2 and reference 103 gives 5, and a sell
               // with preset 100, offset 2 and reference 97 also gives 5.
               result = (referenceValue -
                   (presetValue - direction * priceUnit.getValue())) * direction;
          } else if (unit == Unit.PERCENT) {
               // The preset is first scaled back to its base price, then the reference's percent
               // distance from that base is taken; for a buy with preset 102 and offset 2 the base
               // is 100, and a reference of 105 gives 5.
               result = ((referenceValue / (presetValue /
                   (1 + direction * priceUnit.getValue() / 100.0)) - 1) * 100) * direction;
          } else if (unit == Unit.TICKS) {
               final MarketRules rules = order.getInstrument().getMarketRules();

               // The base is the preset moved back by the offset in ticks under the instrument's
               // market rules, and the result is the tick count from that base to the reference,
               // signed by direction.
               result = direction *
                   TickMath.ticksBetween(TickMath.offsetByTicks(presetValue,
                   -direction * priceUnit.getValue(), rules), referenceValue, rules);
          } else {
               Log.error("Unexpected price unit:" + priceUnit.getUnit());

               // Double.MAX_VALUE marks the unknown unit, so the check below returns without
               // writing.
               result = Double.MAX_VALUE;
          }

          if (result == Double.MAX_VALUE) {
               return;
          }

          // The result is rounded using the precision built from 1e-6 before it replaces the value
          // in the resolved unit.
          applyUnit(data, priceUnit.withValue(Log.round(result,
              MarketRules.precision(1e-6))));
     }

     public abstract BasePresetReferencePrice getPresetPrice(final Attributes orderAttributes);

     public abstract double getReferenceValue(final OpenOrder order);

     public abstract void applyUnit(final AttachedOrderData2 data,
         final PriceTypeQuantityUnit priceUnit);
}
