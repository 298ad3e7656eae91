package feature.calendars.unified.filters;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on a checkbox filter's label ticks or unticks the box, as a click on the box does.
 */
class LabelClickListener extends MouseAdapter {
   private final CalendarFilterBooleanUI ui;

   LabelClickListener(CalendarFilterBooleanUI ui) {
      this.ui = ui;
   }

   @Override
   public void mouseClicked(MouseEvent e) {
      this.ui.setValueSelected(!this.ui.isValueSelected());
      CalendarFilterBooleanUI.handleCheckBoxClick(this.ui);
   }
}
