package com.ib.support.indicator;

import cybezo.settings.ConstantChartColor;

/**
 * Describes how an indicator output is plotted: its label, the plot index, the kind of line and
 * how it is coloured.
 *
 * @param <T> the descriptor type its builder methods return
 */
public abstract class OutputDescriptor<T extends OutputDescriptor<T>> {

   /** The shape an output is drawn with. */
   public enum OutputType {
      LINE,
      DAY_LINE,
      ARROW_UP,
      ARROW_DOWN
   }

   /** Where an output's colour comes from. */
   public enum ColoringType {
      /** the colour the indicator recommends */
      RECOMMENDED
   }

   private final OutputKey label;
   private int index;
   private int width = 1;
   private OutputType type = OutputType.LINE;
   private ColoringType coloring;
   private ConstantChartColor color;

   protected OutputDescriptor(OutputKey label) {
      this.label = label;
   }

   public OutputKey getLabel() {
      return label;
   }

   public T withIndex(int index) {
      this.index = index;
      return self();
   }

   public T withWidth(int width) {
      this.width = width;
      return self();
   }

   public T withType(OutputType type) {
      this.type = type;
      return self();
   }

   public T withColoring(ColoringType coloring) {
      this.coloring = coloring;
      return self();
   }

   public T withColor(ConstantChartColor color) {
      this.color = color;
      return self();
   }

   @Override
   public String toString() {
      return label + "#" + index + " " + type + " w" + width + (coloring == null ? "" : " " + coloring)
            + (color == null ? "" : " " + color);
   }

   @SuppressWarnings("unchecked")
   private T self() {
      return (T) this;
   }
}
