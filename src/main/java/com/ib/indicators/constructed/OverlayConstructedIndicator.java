package com.ib.indicators.constructed;

import com.ib.indicators.IndicatorParameters;
import com.ib.support.indicator.IndicatorConfig;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.SettingsEditor;
import com.ib.support.indicator.OutputDescription;

/**
 * Descriptor of an indicator that is built from other indicators and drawn over the price chart:
 * its calculator class, settings editor, inputs, output lines and titles.
 *
 * @param <P> the parameters type
 */
public abstract class OverlayConstructedIndicator<P extends IndicatorParameters> {

   /**
    * @return the name of the class that calculates the indicator
    */
   public abstract String getCalculatorClassName();

   /**
    * @return the editor of the indicator's settings
    */
   public abstract SettingsEditor createSetup();

   public abstract InputDescriptor[] getInputDescriptors();

   public abstract OutputDescription[] getOutputDescriptors();

   public abstract P getParameters(IndicatorConfig params);

   /**
    * @return the display names of the outputs, in output order
    */
   public abstract String[] getOutputNames();

   public abstract String getName();

   /**
    * @return the title of one output of the indicator stored with the given config
    */
   public abstract String getOutputTitle(String outputName, IndicatorConfig parameters);

   /**
    * @return the first letter of each word of the name, in upper case: "MA Crossover" gives "MC"
    */
   public String getAbbreviation() {
      StringBuilder abbreviation = new StringBuilder();
      for (String word : getName().split("[\\s_]+")) {
         if (!word.isEmpty()) {
            abbreviation.append(Character.toUpperCase(word.charAt(0)));
         }
      }
      return abbreviation.toString();
   }
}
