package feature.calendars.unified.filters;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands a new choice of a list filter's drop-down to the filter.
 */
class ComboChangeListener implements ActionListener {
   private final CalendarFilterComboUI ui;

   ComboChangeListener(CalendarFilterComboUI ui) {
      this.ui = ui;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      CalendarFilterComboUI.handleComboChange(this.ui);
   }
}
