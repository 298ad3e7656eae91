package com.ib.indicators.macross;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.OutputSeries;

import org.junit.jupiter.api.Test;

class MovingAvgCrossoverCalculatorTest {

   /** Values keyed 10, 20, 30, ... */
   private static DataSeries series(double... values) {
      return new DataSeries() {
         public int size() { return values.length; }
         public double getValue(int i) { return values[i]; }
         public long getSessionId(int i) { return 10L * (i + 1); }
      };
   }

   @Test
   void eachCrossIsMarkedOnBothBarsInTheOutputOfItsDirection() {
      OutputSeries up = new OutputSeries("Up", 10, 0);
      OutputSeries down = new OutputSeries("Down", 10, 0);
      MovingAvgCrossoverCalculator calc = new MovingAvgCrossoverCalculator();
      calc.initialize(null, new DataSeries[] {series(1, 2, 3, 2), series(2.5, 2.5, 2.5, 2.5), series(0, 0, 0, 0)},
            new OutputSeries[] {up, down});
      for (int i = 0; i < calc.getDataSize(); i++)
         assertEquals(i, calc.process(i));

      // the first average rises through the second between bars 2 and 3, and falls back before bar 4
      assertEquals("Up[20=2.5, 30=2.5]", up.toString());
      assertEquals("Down[30=2.5, 40=2.5]", down.toString());

      calc.reset();
      assertEquals(0, up.size());
      // after a reset the first bar compared sets no direction, so nothing is marked
      calc.process(3);
      assertEquals(0, down.size());
   }
}
