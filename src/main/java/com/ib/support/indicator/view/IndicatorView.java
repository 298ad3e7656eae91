package com.ib.support.indicator.view;

import com.ib.support.indicator.IndicatorDefinition;

import java.util.Arrays;

/**
 * A view of an indicator on a chart: which of its outputs are drawn, in which pane.
 */
public class IndicatorView {

   private final int[] outputIndexes;
   private final PaneSettings pane;
   private final IndicatorDefinition<?> definition;

   public IndicatorView(int[] outputIndexes, PaneSettings pane, IndicatorDefinition<?> definition) {
      this.outputIndexes = outputIndexes;
      this.pane = pane;
      this.definition = definition;
   }

   @Override
   public String toString() {
      return definition.getShortName() + Arrays.toString(outputIndexes) + " in " + pane;
   }
}
