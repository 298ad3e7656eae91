package com.ib.support.indicator;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A row of an indicator's settings panel that picks one input indicator and its period.
 */
public class InputIndicatorRow extends JPanel {

   private final JLabel title = new JLabel();
   private final JSpinner period = new JSpinner(new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1));
   private String indicatorClassName;

   public InputIndicatorRow() {
      super(new FlowLayout(FlowLayout.LEFT));
      add(title);
      add(period);
   }

   public void setTitle(String text) {
      title.setText(text);
   }

   public void setTooltip(String text) {
      setToolTipText(text);
      period.setToolTipText(text);
   }

   /**
    * Sets the class of the indicator the row's input is calculated by.
    */
   public void setIndicatorClassName(String className) {
      this.indicatorClassName = className;
   }

   /**
    * Sets the period the row shows until one is chosen.
    */
   public void setDefaultPeriod(int value) {
      period.setValue(value);
   }

   @Override
   public String toString() {
      return title.getText() + " " + indicatorClassName + "(" + period.getValue() + ")";
   }
}
