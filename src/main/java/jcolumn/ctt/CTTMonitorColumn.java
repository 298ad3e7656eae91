/*
 * Base class for CTT monitor columns: each is required, belongs to the CTT category and starts 40
 * wide. One static flag, false until setMonitorEnabled(true) is called, switches every subclass
 * between its enabled and disabled behavior.
 */
package jcolumn.ctt;

import jcolumn.ColumnDefaults;
import jcolumn.TickerColumn;

public abstract class CTTMonitorColumn extends TickerColumn {

  @Override
  public final boolean isRequired() {
    return true;
  }

  public CTTMonitorColumn(int columnId, int tagId) {
    super(columnId, tagId, ColumnDefaults.CTT_CATEGORY);
    this.m_width = 40;
  }

  static {
    if (isMonitorEnabled())
      setMonitorEnabled(true);
  }

  public static void setMonitorEnabled(boolean enabled) {
    monitorEnabled = enabled;
  }

  public static boolean isMonitorEnabled() {
    return monitorEnabled;
  }

  public static boolean isMonitorDisabled() {
    return !isMonitorEnabled();
  }

  private static boolean monitorEnabled;
}
