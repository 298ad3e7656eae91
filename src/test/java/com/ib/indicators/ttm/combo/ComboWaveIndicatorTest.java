package com.ib.indicators.ttm.combo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ib.support.indicator.RangeType;
import com.ib.support.indicator.view.ValueRange;

import org.junit.jupiter.api.Test;

class ComboWaveIndicatorTest {

   @Test
   void paneRangeIsUnboundedAndLabelsStartWithTheStudyCode() {
      ComboWaveIndicator indicator = new ComboWaveIndicator();
      ValueRange range = indicator.getDefaultRange();
      assertEquals(RangeType.DEFAULT, range.getType());
      assertEquals(Double.MAX_VALUE, range.getMaxValue());
      assertFalse(range.isSymmetric());
      assertEquals("TTMCOMBO Wave", indicator.getSeriesLabel("Wave", null));
   }
}
