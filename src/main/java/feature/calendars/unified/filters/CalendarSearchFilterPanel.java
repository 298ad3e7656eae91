package feature.calendars.unified.filters;

import feature.calendars.unified.CalendarContext;
import feature.calendars.unified.CalendarEventUtils;
import feature.calendars.unified.ui.CalendarFilterContainer;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The search field of the calendar's header: Enter filters the events by the text typed, an empty
 * text lifts the search.
 */
public class CalendarSearchFilterPanel extends JPanel {

   private final CalendarContext context;
   private final JTextField field = new JTextField(12);

   public CalendarSearchFilterPanel(CalendarFilterContainer filterContainer, CalendarContext context) {
      super(new BorderLayout());
      this.context = context;
      field.addActionListener(e -> search());
      add(field, BorderLayout.CENTER);
      refresh();
   }

   private void search() {
      CalendarFilterData data = new CalendarFilterData(context.getDataProvider().getState().getFilterData());
      data.setValue(CalendarEventUtils.SEARCH, field.getText().trim());
      context.getDataProvider().applyFilterData(data);
   }

   /** Shows the search text of the calendar's filter data. */
   public void refresh() {
      String text = context.getDataProvider().getState().getFilterData().getValue(CalendarEventUtils.SEARCH);
      field.setText(text == null ? "" : text);
   }
}
