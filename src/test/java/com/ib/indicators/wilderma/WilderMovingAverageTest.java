package com.ib.indicators.wilderma;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ib.indicators.ma.MovingAverage;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.InputSeries;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.Series;

import java.util.logging.Level;

import org.junit.jupiter.api.Test;

class WilderMovingAverageTest {

   /** Closes 1, 2, 3, 4 at times 10, 20, 30, 40. */
   private static InputSeries closes(double... values) {
      return new InputSeries() {
         public int size() { return values.length; }
         public long getTime(int i) { return 10L * (i + 1); }
         public double getValue(int i) { return values[i]; }
         public double getRawValue(int i) { return values[i]; }
         public double getHigh(int i) { return values[i]; }
         public double getLow(int i) { return values[i]; }
         public double getOpen(int i) { return values[i]; }
         public double getClose(int i) { return values[i]; }
         public double getWap(int i) { return values[i]; }
         public double getVolume(int i) { return 0; }
         public boolean isValid(int i) { return true; }
         public long getBarSize() { return 10; }
         public IndicatorInfo getInfo() { return null; }
         public Series getSeries() { return null; }
         public void appendTo(StringBuilder sb, Level level) { sb.append(values.length); }
      };
   }

   @Test
   void wilderAverageIsEmaOfTwicePeriodLessOne() {
      WilderMovingAverage wilder = new WilderMovingAverage();
      wilder.init(closes(1, 2, 3, 4), new OutputSeries("W", 10, 0), 2);
      // period 2 runs an EMA of period 3 (alpha 1/2) seeded with the first close
      assertEquals(3.125, wilder.calculate(3), 1e-9);
      wilder.reset();
      assertEquals(1.5, wilder.calculate(1), 1e-9);
   }

   @Test
   void simpleAverageIsStoredUnderTheBarsKeyOnceThePeriodIsFull() {
      MovingAverage ma = new MovingAverage();
      OutputSeries out = new OutputSeries("MA", 10, 1);
      ma.init(closes(1, 2, 3, 4), out, 2);
      assertEquals(-1, ma.computeAt(0));
      int idx = ma.computeAt(3);
      assertEquals(3.5, out.getValue(idx), 1e-9);
      assertEquals(4, ma.length());
   }
}
