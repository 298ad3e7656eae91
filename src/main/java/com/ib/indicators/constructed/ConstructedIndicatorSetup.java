package com.ib.indicators.constructed;

import com.ib.indicators.IndicatorParameters;
import com.ib.support.indicator.InputIndicatorRow;
import com.ib.support.indicator.EditorPanel;
import com.ib.support.indicator.IndicatorArgs;
import com.ib.support.indicator.IndicatorConfig;
import com.ib.support.indicator.SettingsEditor;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JPanel;

/**
 * Settings editor of an indicator built from other indicators: one row an input indicator, and the
 * parameters read from the stored config.
 *
 * @param <P> the parameters type
 */
public abstract class ConstructedIndicatorSetup<P extends IndicatorParameters> extends SettingsEditor {

   /** the parameters the editor shows, the defaults until a config is loaded */
   protected P parameters;

   /**
    * @return the parameters of a new indicator
    */
   protected abstract P getDefaultParameters();

   /**
    * Checks the edited config before it is applied; setting cancel stops the apply.
    */
   public abstract void validate(IndicatorConfig config, boolean result, AtomicBoolean cancel);

   @Override
   public void configureSettings(EditorPanel flags) {
      initialize(flags);
   }

   /**
    * Sets the editor up for a new indicator.
    */
   public void initialize(EditorPanel flags) {
      initializeFrom(null, flags);
   }

   /**
    * Sets the editor up from a stored config, or from the defaults when there is none.
    */
   public void initializeFrom(IndicatorConfig cp, EditorPanel flags) {
      parameters = getDefaultParameters();
      if (cp != null)
         parameters.load(cp);
      setupRows(flags);
   }

   /**
    * Puts one row an input indicator on the panel, in input order.
    */
   protected void setupRows(EditorPanel flags) {
      JPanel panel = flags.getPanel();
      panel.removeAll();
      for (InputIndicatorRow row : flags.getRows())
         panel.add(row);
   }

   @Override
   public void prepare(IndicatorArgs context, EditorPanel flags) {
   }

   @Override
   public void onRefresh(IndicatorArgs ctx, boolean freshFrame, AtomicBoolean generationFlag) {
   }
}
