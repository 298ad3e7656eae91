package feature.calendars.unified.ui.view;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import veldaren.plaf.ThemeColors;

/**
 * The heading of a weekday column of the month grid; today's weekday is shown in the active
 * colour.
 */
class DayHeaderCell extends JLabel
{
  /** The weekday as Calendar.DAY_OF_WEEK counts it: 1 is Sunday. */
  private final int dayOfWeek;

  DayHeaderCell(String name, int dayOfWeek, Icon icon)
  {
    super(name, icon, SwingConstants.CENTER);
    this.dayOfWeek = dayOfWeek;
    setOpaque(true);
    setCurrentDay(0);
  }

  void applyFont(Font font)
  {
    setFont(font);
  }

  /** Marks the cell when its weekday is the given one (Calendar.DAY_OF_WEEK). */
  void setCurrentDay(int day)
  {
    boolean current = day == dayOfWeek;
    setBackground(ThemeColors.getColor(current ? "MosaicUIColors.calendar.cellActive.background" : "MosaicUIColors.calendar.headerInactive.background"));
    setForeground(ThemeColors.getColor("MosaicUIColors.foreground"));
  }
}
