/*
 * Base class for the CScreen columns. Each one reports GenericTick.CSCREEN as its single default
 * source, is not required and starts 40 wide. All of them share one static state array, which the
 * static block sets to three empty slots.
 */
package jcolumn.cscreen;

import torlerel.TorleRelBase;
import torlerel.GenericTick;

import jcolumn.MarketScannerColumn;

import jutils.Log;

public abstract class CScreenBaseColumn extends MarketScannerColumn {

  private static final TorleRelBase[] defaultSources;

  public TorleRelBase[] getDefaultSources() {
    return defaultSources;
  }

  @Override
  public boolean isRequired() {
    return false;
  }

  public CScreenBaseColumn(int columnId, int tagId) {
    super(columnId, tagId);
    this.m_width = 40;
  }

  static {
    Log[] markers = new Log[3];
    defaultSources = new TorleRelBase[]{GenericTick.CSCREEN};
    setColumnState(markers);
  }

  public static void setColumnState(Log[] state) {
    columnState = state;
  }

  public static Log[] getColumnState() {
    return columnState;
  }

  /**
   * The field has no initializer, so declaring it after the static block does not undo the array
   * stored there.
   */
  private static Log[] columnState;
}
