package com.ib.indicators;

import com.ib.support.indicator.IndicatorDefinition;

/**
 * The short names that the chart settings give indicators: an indicator is known by its code, or by
 * its display name when it has no code.
 */
public class IndicatorNames {

   public String shortNameOf(IndicatorDefinition<?> indicator) {
      String code = indicator.getCode();
      return code != null ? code : indicator.getDisplayName();
   }
}
