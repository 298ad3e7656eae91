package com.ib.indicators.wo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;
import com.ib.support.indicator.Series;

import java.util.logging.Level;

import org.junit.jupiter.api.Test;

class WilliamsPercentRTest {

   /** Bars given as high, low, close triples. */
   private static PriceSeries bars(double... hlc) {
      return new PriceSeries() {
         public int size() { return hlc.length / 3; }
         public long getTime(int i) { return 10L * (i + 1); }
         public double getValue(int i) { return getClose(i); }
         public double getRawValue(int i) { return getClose(i); }
         public double getHigh(int i) { return hlc[3 * i]; }
         public double getLow(int i) { return hlc[3 * i + 1]; }
         public double getOpen(int i) { return getClose(i); }
         public double getClose(int i) { return hlc[3 * i + 2]; }
         public double getWap(int i) { return getClose(i); }
         public double getVolume(int i) { return 0; }
         public boolean isValid(int i) { return true; }
         public long getBarSize() { return 10; }
         public IndicatorInfo getInfo() { return null; }
         public Series getSeries() { return null; }
         public void appendTo(StringBuilder sb, Level level) { sb.append(size()); }
      };
   }

   @Test
   void percentROverTheWindowEndingAtTheBar() {
      WilliamsPercentR r = new WilliamsPercentR();
      r.initializePeriod(bars(110, 100, 105, 108, 102, 104, 107, 103, 107), new OutputSeries("R", 10, 0), 2);
      // bars 0..1: highest 110, lowest 100, close 104
      assertEquals(-60.0, r.calculate(1), 1e-9);
      // bars 1..2: highest 108, lowest 102, close 107
      assertEquals(-100.0 / 6, r.calculate(2), 1e-9);
      // the first bar has no full window, and no bar lies past the end
      assertEquals(Double.MAX_VALUE, r.calculate(0));
      assertFalse(r.isOnPeriod(3));
   }
}
