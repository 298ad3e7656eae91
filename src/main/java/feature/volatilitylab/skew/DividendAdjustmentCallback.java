/*
 * Receives the adjustment-service result for one past date and stores it in the owning loader's
 * IvAverageModel. On a response it keeps only SPECIAL dividends, passing each through the loader
 * for currency conversion, then appends every other adjustment, sorts the combined list and stores
 * it. Success, failure and not-available all end by marking "adjustments" done, so the model
 * learns this piece has finished whether or not data came back.
 */
package feature.volatilitylab.skew;

import feature.mt.AdjustmentListener;
import feature.mt.shared.history.Adjustment.DividendPaymentType;
import feature.mt.shared.history.AdjustmentEntry;
import feature.mt.shared.history.AdjustmentRecord;
import feature.mt.shared.history.AdjustmentResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import jutils.CalendarWrapper;
import jutils.ChartLogWriter.DebugArea;
import jutils.Log;

class DividendAdjustmentCallback implements AdjustmentListener {
   final SkewDataLoader owner;
   /**
    * Date the adjustments were requested for; its millisecond value becomes the key under which
    * the list is stored.
    */
   final CalendarWrapper date;

   DividendAdjustmentCallback(SkewDataLoader owner, CalendarWrapper date) {
      this.owner = owner;
      this.date = date;
   }

   @Override
   public void onFailure(String data) {
      Log.logToChart(DebugArea.ADJUSTMENTS, Level.WARNING, data, "fail");
      this.owner.getIvAverageModel().markDone("adjustments");
   }

   @Override
   public void onResponse(AdjustmentResponse response) {
      List adjustments = new ArrayList();
      Iterator iterator = response.getDividends().iterator();

      AdjustmentEntry adjustment;
      while(iterator.hasNext()) {
         adjustment = (AdjustmentEntry)iterator.next();
         AdjustmentRecord dividend = adjustment.getAdjustment();
         // Dividends of any other payment type are dropped, and addConvertedDividend may also drop
         // a special one if its currency conversion fails.
         if (dividend.getPaymentType() == DividendPaymentType.SPECIAL) {
            this.owner.addConvertedDividend(dividend, adjustments);
         }
      }

      // Non-dividend adjustments go in unchanged, with no currency check or conversion.
      iterator = response.getAdjustments().iterator();

      while(iterator.hasNext()) {
         adjustment = (AdjustmentEntry)iterator.next();
         adjustments.add(adjustment.getAdjustment());
      }

      // Sorted with AdjustmentDateComparator before handing over, so the model receives them in comparator
      // order.
      Collections.sort(adjustments, new AdjustmentDateComparator(this));
      Log.logToChart(DebugArea.ADJUSTMENTS, Level.FINER, this, "adjustments received", adjustments);
      this.owner.getIvAverageModel().setAdjustments(this.date.getTimeInMillis(), adjustments);
      this.owner.getIvAverageModel().markDone("adjustments");
   }

   @Override
   public void onNotAvailable(String data) {
      Log.logToChart(DebugArea.ADJUSTMENTS, Level.INFO, this, "not available", data);
      this.owner.getIvAverageModel().markDone("adjustments");
   }
}
