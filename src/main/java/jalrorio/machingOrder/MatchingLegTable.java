/*
 * Shows the dialog's matching-order rows under a two-level header that groups the six columns into
 * combo and per-leg sections. The owning MatchingLegDlg supplies the model and the combo order.
 * The table clears the dialog's invalid-price flag as each edit starts. When the orders change it
 * refreshes the whole model and raises the dialog, and it also raises the dialog on focus
 * requests.
 */
package jalrorio.machingOrder;

import java.util.EventObject;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import jclient.ClientApp;

import talrenex.CommandRegistry;

import jtable.basic.MouseHandler;
import jtable.basic.BranchFlags;

import veldaren.HeaderGroup;
import veldaren.GroupableTableHeader;

class MatchingLegTable extends MouseHandler<CommandRegistry> implements LegTableListener {
  final MatchingLegDlg dialog;

  MatchingLegTable(MatchingLegDlg dialog, BranchFlags model) {
    // The column layout comes from the model's own settings.
    super(model, model.getSettings().getColumnLayout());
    this.dialog = dialog;
    setupColumns();
  }

  @Override
  protected void resetDataCheckFailed() {
    // Responds by resetting the data check held by the client app's session.
    ClientApp.getInstance().getSession().getDataCheck().reset();
  }

  @Override
  public boolean editCellAt(int row, int column, EventObject e) {
    // Clearing the flag before each edit lets a new value replace a price that had been flagged
    // invalid.
    MatchingLegDlg.setInvalidPrice(dialog, false);
    return super.editCellAt(row, column, e);
  }

  @Override
  protected JTableHeader createDefaultTableHeader() {
    // Keeps the default header groupable before setupColumns replaces it with one that carries the
    // groups.
    return new GroupableTableHeader<>(this.getColumnModel());
  }

  void setupColumns() {
    TableColumnModel columnModel = this.getColumnModel();

    // The indices assume at least two instrument legs and the six columns built by MatchingLegDlg,
    // in that order.
    HeaderGroup[] groupingRenderers = new HeaderGroup[]{new HeaderGroup(""), new HeaderGroup("Combo"), new HeaderGroup(MatchingLegDlg.getOrders(dialog).getInstrument().getLegs().get(0).getLabel()), new HeaderGroup(MatchingLegDlg.getOrders(dialog).getInstrument().getLegs().get(1).getLabel())};
    groupingRenderers[0].add((Object) columnModel.getColumn(0));
    groupingRenderers[1].add((Object) columnModel.getColumn(1));
    groupingRenderers[2].add((Object) columnModel.getColumn(2));
    groupingRenderers[2].add((Object) columnModel.getColumn(3));
    groupingRenderers[3].add((Object) columnModel.getColumn(4));
    groupingRenderers[3].add((Object) columnModel.getColumn(5));
    GroupableTableHeader groupableTableHeader = new GroupableTableHeader<>(this.getColumnModel());

    for (HeaderGroup renderer : groupingRenderers) {
      groupableTableHeader.addColumnGroup(renderer);
    }

    this.setTableHeader(groupableTableHeader);
  }

  @Override
  public void onOrdersUpdated() {
    // Redraws every row, since the update does not say which rows changed, then raises the dialog.
    MatchingLegDlg.getLegModel(dialog).fireTableDataChanged();
    dialog.toFront();
  }

  @Override
  public void onFocusRequested() {
    dialog.toFront();
  }
}
