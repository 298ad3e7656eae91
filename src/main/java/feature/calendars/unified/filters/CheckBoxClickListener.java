package feature.calendars.unified.filters;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands a click on a checkbox filter to the filter.
 */
class CheckBoxClickListener implements ActionListener {
   private final CalendarFilterBooleanUI ui;

   CheckBoxClickListener(CalendarFilterBooleanUI ui) {
      this.ui = ui;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      CalendarFilterBooleanUI.handleCheckBoxClick(this.ui);
   }
}
