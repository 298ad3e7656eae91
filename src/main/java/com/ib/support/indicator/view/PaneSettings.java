package com.ib.support.indicator.view;

import com.ib.support.indicator.ColorScheme;

/**
 * The pane an indicator view is drawn in: its title, colours and the value its axis is centred
 * on (Double.MAX_VALUE for none).
 */
public class PaneSettings {

   private final String title;
   private final ColorScheme colorScheme;
   private final double centerValue;

   public PaneSettings(String title, ColorScheme colorScheme, double centerValue) {
      this.title = title;
      this.colorScheme = colorScheme;
      this.centerValue = centerValue;
   }

   @Override
   public String toString() {
      return title + " " + colorScheme + (centerValue == Double.MAX_VALUE ? "" : " @" + centerValue);
   }
}
