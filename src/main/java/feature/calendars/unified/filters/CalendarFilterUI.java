package feature.calendars.unified.filters;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.util.function.Predicate;

import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The view of one calendar filter: it writes its value into the filter data and shows the value
 * of the data, tells its filter's listener when the user changes it, and is cleared by the changes
 * of the filters it goes with.
 */
public abstract class CalendarFilterUI extends JPanel {
   protected static final Logger LOG = LogManager.getLogger(CalendarFilterUI.class);

   private final CalendarFilter filter;

   protected CalendarFilterUI() {
      this(null);
   }

   protected CalendarFilterUI(CalendarFilter filter) {
      this.filter = filter;
      this.setOpaque(false);
   }

   public CalendarFilter filter() {
      return this.filter;
   }

   /** A composite filter is set apart from the others in the list. */
   public boolean isComposite() {
      return false;
   }

   /** Gives the view and everything in it the font. */
   public void applyFont(Font font) {
      applyFont(this, font);
   }

   private static void applyFont(Component component, Font font) {
      component.setFont(font);
      if (component instanceof Container) {
         for (Component child : ((Container)component).getComponents()) {
            applyFont(child, font);
         }
      }
   }

   protected abstract boolean isValueSelected();

   protected abstract void setValueSelected(boolean selected);

   /** Writes the view's value into the data. */
   public abstract void scrapeData(CalendarFilterData data);

   /** Shows the data's value. */
   public abstract void applyData(CalendarFilterData data);

   protected abstract void buildLayout();

   /** Clears the view when the test says the change of another filter clears it. */
   public abstract void applyFilter(Predicate<CalendarFilterUI> predicate);

   /** Whether a change of this filter clears the other one. */
   protected abstract boolean matches(CalendarFilterUI other);
}
