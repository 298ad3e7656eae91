package com.ib.indicators.pivot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ib.support.indicator.IncrementalIndicator;

import org.junit.jupiter.api.Test;

class DailyPivotsIndicatorTest {

   @Test
   void looksBackOverOneDayOfBarsOfThePeriod() {
      IncrementalIndicator clock = new DailyPivotsIndicator();
      assertEquals(288, clock.getBarsPerPeriod(300L));
      assertEquals(1, clock.getBarsPerPeriod(86400L));
   }
}
