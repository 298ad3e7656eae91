package feature.calendars.unified.filters;

import javax.swing.DefaultComboBoxModel;

import veldaren.TypedComboBox;

/**
 * The drop-down of a list filter, holding its choices.
 */
class FilterComboBox extends TypedComboBox<ComboOption> {
   private static final long serialVersionUID = 1L;

   FilterComboBox(CalendarFilterComboUI ui, ComboOption[] options) {
      super(new DefaultComboBoxModel<ComboOption>(options));
   }
}
