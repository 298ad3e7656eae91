/*
 * Holds one summary line, either a segment or the running total, with per-leg remaining and open
 * figures that QuantityCell and TotalCell turn into HTML cells.
 */
package jalrorio.machingOrder;

import jalrorio.ComboLeg;

import talrenex.MatchingOrder;

class SegmentRow {
  final MatchingOrderManager owner;
  final int[] sizes; // sizes to fill
  final int[] filled; // sizes filled

  final int segmentIndex;
  final String label;

  double total;

  SegmentRow(MatchingOrderManager owner, String label, int segment) {
    this.owner = owner;
    sizes = new int[2];
    filled = new int[2];
    this.label = label;
    this.segmentIndex = segment;
  }

  /**
   * Adds another row's total and per-leg figures into this row; used to build the total row.
   */
  void addTotals(SegmentRow that) {
    total = total + that.total;
    int nst = MatchingOrderManager.getState();
    for (int i = 0; i < 2; i++) {
      sizes[i] += that.sizes[i];
      filled[i] += that.filled[i];
      if (nst == 0) {
        continue;
      }
    }
  }

  void appendHtml(StringBuilder sb) {
    int nst = MatchingOrderManager.getSegmentCode();
    HtmlCell tc = new TotalCell(this);
    String lbl = label;
    if (nst == 0) {
      if (segmentIndex != -1) {
        // Segment rows are labelled by position, so the group name is not shown; the total row
        // keeps its label.
        lbl = "Segment 0" + segmentIndex;
      }
    }
    MatchingOrderManager.appendRow(sb, lbl, tc, cellAt(0), cellAt(1));
  }

  void setLegValues(int i, ComboLeg leg, MatchingOrder matchingOrder, int ratio) {
    int nst = MatchingOrderManager.getState();
    int openQuantity = 0;
    if (nst != 0) {
      if (matchingOrder == null) {
        openQuantity = 0;
      } else {
        openQuantity = Math.abs(matchingOrder.getQuantity());
      }
    } else {
      openQuantity = matchingOrder == null ? 0 : Math.abs(matchingOrder.getQuantity());
    }
    // filled receives the leg's absolute quantity, and sizes receives the leg's share of the combo
    // ratio minus that; e.g. leg ratio 2, combo ratio 4 and quantity -7 give filled 7 and sizes 1.
    filled[i] = openQuantity;
    int netSize = Math.abs(Math.round((leg.getRatio() * ratio)));
    sizes[i] = netSize - filled[i];
  }

  HtmlCell cellAt(int i) {
    StringBuilder sb = new StringBuilder();
    return new QuantityCell(this, i);
  }
}
