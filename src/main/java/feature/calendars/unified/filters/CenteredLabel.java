package feature.calendars.unified.filters;

import feature.calendars.unified.ui.AlignedLabel;

/**
 * The coloured box of a checkbox filter's source, in the middle of its row.
 */
class CenteredLabel extends AlignedLabel {
   private static final long serialVersionUID = 1L;

   CenteredLabel(CalendarFilterBooleanUI ui) {
      super(false);
   }
}
