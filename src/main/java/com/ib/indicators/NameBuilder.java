package com.ib.indicators;

import com.ib.support.indicator.ColorScheme;
import com.ib.support.indicator.Context;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.SettingsEditor;
import com.ib.support.indicator.OutputDescription;
import com.ib.support.indicator.ViewType;
import com.ib.support.indicator.view.IndicatorView;
import com.ib.support.indicator.view.PaneSettings;

/**
 * Descriptor of an indicator whose parameters are held by a position made from the context: the
 * indicator's label is its name followed by the settings that position gives, such as
 * "ZigZag(5, 12, 3, )".
 *
 * @param <T> the type holding the indicator's parameters
 */
public abstract class NameBuilder<T> {

   public abstract String getName();

   /**
    * @return whether the lines are drawn in a pane of their own rather than over the prices
    */
   public abstract boolean hasSeparatePane();

   public abstract InputDescriptor[] getInputDescriptors();

   /**
    * @return the name of the class that calculates the indicator
    */
   public abstract String getAlgoClassName();

   /**
    * @return the editor of the indicator's settings
    */
   public abstract SettingsEditor createSettings();

   /**
    * @return the parameters the context's config gives
    */
   public abstract T createPosition(Context context);

   /**
    * Appends the settings part of the label to the builder.
    */
   protected abstract StringBuilder appendSettings(StringBuilder builder, Context context);

   protected abstract IndicatorView createDefaultView();

   /**
    * @return the lines the indicator draws
    */
   protected abstract OutputDescription[] getLines();

   /**
    * @return the label of the indicator with the context's settings
    */
   public String buildName(Context context) {
      return appendSettings(new StringBuilder(getName()), context).toString();
   }

   /**
    * A view of all the lines, over the prices or in a pane of its own as hasSeparatePane says.
    *
    * @param centerValue the value the pane's axis is centred on, Double.MAX_VALUE for none
    */
   protected IndicatorView createView(ViewType type, double centerValue) {
      OutputDescription[] lines = getLines();
      int[] indexes = new int[lines.length];
      for (int i = 0; i < indexes.length; i++) {
         indexes[i] = i;
      }
      String pane = hasSeparatePane() ? getName() : null;
      return new IndicatorView(indexes, new PaneSettings(pane, ColorScheme.DEFAULT, centerValue), getName());
   }
}
