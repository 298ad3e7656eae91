package feature.activitymonitor.ui;

import jclient.Instrument2;
import jclient.Position;

import jtable.row.GroupIdentity;

/**
 * The empty row that follows a group of the portfolio table. It takes no part in sorting.
 */
class SpacerRow extends Position {
  private final GroupIdentity group;

  SpacerRow(GroupIdentity group, Instrument2 instrument) {
    super(instrument, null);
    this.group = group;
  }

  @Override
  public boolean isTrailingRow() {
    return true;
  }
}
