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
   private final String name;

   public IndicatorView(int[] outputIndexes, PaneSettings pane, IndicatorDefinition<?> definition) {
      this.outputIndexes = outputIndexes;
      this.pane = pane;
      this.definition = definition;
      this.name = null;
   }

   /**
    * A view of the indicator known by the given short name.
    */
   public IndicatorView(int[] outputIndexes, PaneSettings pane, String name) {
      this.outputIndexes = outputIndexes;
      this.pane = pane;
      this.definition = null;
      this.name = name;
   }

   @Override
   public String toString() {
      return (definition != null ? definition.getShortName() : name) + Arrays.toString(outputIndexes) + " in " + pane;
   }
}
