/*
 * Accepts rows by comparing their order's sequence with the baseline limit in the owner's state.
 */
package feature.details.common;

import jclient.Position;

import trader.common.data.table.RowPredicate;

class RowFilter implements RowPredicate {
  final DetailsDialog owner;

  private RowFilter(DetailsDialog dlg) {
    owner = dlg;
  }

  @Override
  public boolean accept(Position row) {
    int modeFlag = DetailsBase.getModeFlag();
    if (modeFlag != 0) {
      if (row == null) return false;
    }
    if ((row.getOrder() != null) && (DetailsDialog.getState(owner).getBaseline() != null)) {
      long seq = row.getOrder().getSequence();
      long limit = DetailsDialog.getState(owner).getBaseline().getLimit();

      int comp = seq < limit ? -1 :
          seq == limit ? 0 : 1;

      // Mode 0 keeps sequences unequal to the limit, and other modes keep only equal ones:
      // sequence 5 with limit 5 is rejected in mode 0 and accepted otherwise.
      return modeFlag == 0 ? (comp != 0) :
          (comp == 0);
    }
    return false;
  }
}
