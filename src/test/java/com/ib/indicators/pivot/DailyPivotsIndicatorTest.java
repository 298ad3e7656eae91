package com.ib.indicators.pivot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ib.support.indicator.IncrementalIndicator;

import org.junit.jupiter.api.Test;

class DailyPivotsIndicatorTest {

   @Test
   void looksBackOverOneDayOfBarsOfThePeriod() {
      IncrementalIndicator indicator = new DailyPivotsIndicator();
      assertEquals(288, indicator.getBarsPerPeriod(300L));
      assertEquals(1, indicator.getBarsPerPeriod(86400L));
   }
}
