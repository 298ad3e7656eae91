package feature.calendars.unified.filters;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.function.Predicate;

import javax.swing.JPanel;

/**
 * The filter criteria panel of a calendar: the view of its filters, which it reads the filter data
 * from and shows the filter data in.
 */
public class CalendarFilterBase extends JPanel {

   /** The criteria panel while no meta data is loaded: it shows and keeps nothing. */
   public static final CalendarFilterBase EMPTY = new CalendarFilterBase(new CalendarFilterNullUI());

   private final CalendarFilterUI filterUI;

   CalendarFilterBase(CalendarFilterUI filterUI) {
      super(new BorderLayout());
      this.filterUI = filterUI;
      setOpaque(false);
      add(filterUI, BorderLayout.CENTER);
   }

   public void applyFont(Font font) {
      filterUI.applyFont(font);
   }

   /** Writes the filters' values into the data. */
   public void fillFilterData(CalendarFilterData data) {
      filterUI.scrapeData(data);
   }

   /** Shows the data's values in the filters. */
   public void setFilterData(CalendarFilterData data) {
      filterUI.applyData(data);
   }

   /** Clears the filters that the change of another one clears. */
   public void setPredicate(Predicate<CalendarFilterUI> predicate) {
      filterUI.applyFilter(predicate);
   }
}
