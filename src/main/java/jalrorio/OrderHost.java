package jalrorio;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import elrelin.BatchDefinition;

import jclient.PositionModel;
import jclient.Session;

import jutils.Log;
import jutils.ValidationResult;

import trader.common.IconCatalog;
import trader.common.tag.TagType;

/**
 * Hosts the rapid order entry: the table of the legs entered, the session and position model
 * that orders go to, and the combo spec typed in. The refresh and reset actions work on the
 * legs selected in the table.
 */
public class OrderHost extends JPanel {

  private final Session session;
  private final PositionModel model;
  private final ArrayList<LegEntry> legEntries = new ArrayList<LegEntry>();
  private final LegModel legModel = new LegModel();
  private final JTable table = new JTable(legModel);
  private String comboSpec;

  public OrderHost(Session session, PositionModel model) {
    super(new BorderLayout());
    this.session = session;
    this.model = model;
    add(new JScrollPane(table), BorderLayout.CENTER);
    // the refresh and reset actions of the selected legs are the leg table's popup
    JPopupMenu popup = new JPopupMenu();
    popup.add(new RefreshAction(this, TagType.REFRESH, IconCatalog.REFRESH));
    popup.add(new ResetAction(this, TagType.RESET, IconCatalog.RESET_ORDER));
    table.setComponentPopupMenu(popup);
  }

  public Session getSession() {
    return session;
  }

  public PositionModel getModel() {
    return model;
  }

  public String getComboSpec() {
    return comboSpec;
  }

  public void setComboSpec(String comboSpec) {
    this.comboSpec = comboSpec;
  }

  public ArrayList<LegEntry> getLegEntries() {
    return legEntries;
  }

  public void addLegEntry(LegEntry entry) {
    legEntries.add(entry);
    legModel.fireTableRowsInserted(legEntries.size() - 1, legEntries.size() - 1);
  }

  /** @return The id of the leg entered for this contract, 0 for a contract not entered. */
  public int getLegId(BatchDefinition contract) {
    for (LegEntry entry : legEntries) {
      BatchDefinition definition = entry.getDefinition();
      if (definition != null && contract != null && definition.getConid() == contract.getConid()) {
        return entry.getLegId();
      }
    }
    return 0;
  }

  /** A combo needs at least one leg with a definition; code -1 stops the request. */
  public boolean validate(ValidationResult result) {
    for (LegEntry entry : legEntries) {
      if (entry.getDefinition() != null) {
        return true;
      }
    }
    result.set(-1, EntryMessage.INVALID_ORDER.getText());
    return false;
  }

  public void showError(String message) {
    Log.showError(this, message);
  }

  public void showMessage(EntryMessage message) {
    Log.showMessage(this, message.getText());
  }

  public void onClear() {
    legEntries.clear();
    comboSpec = null;
    legModel.fireTableDataChanged();
  }

  /** Shows the selected legs anew. */
  public void refresh(int[] rows) {
    for (int row : rows) {
      if (row >= 0 && row < legEntries.size()) {
        legModel.fireTableRowsUpdated(row, row);
      }
    }
  }

  /** Clears the selected legs: they are left out of the combo until entered again. */
  public void reset(int[] rows) {
    for (int row : rows) {
      if (row >= 0 && row < legEntries.size()) {
        legEntries.get(row).setLeg(null);
        legModel.fireTableRowsUpdated(row, row);
      }
    }
  }

  static OrderHost getTable(OrderHost host) {
    return host;
  }

  static int[] getSelection(OrderHost host) {
    return host.table.getSelectedRows();
  }

  JTable getLegTable() {
    return table;
  }

  /** The legs entered: contract, side and ratio. */
  private class LegModel extends AbstractTableModel {
    private final String[] columns = { "Contract", "Side", "Ratio" };

    @Override
    public int getRowCount() {
      return legEntries.size();
    }

    @Override
    public int getColumnCount() {
      return columns.length;
    }

    @Override
    public String getColumnName(int column) {
      return columns[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
      ComboLeg leg = legEntries.get(row).getLeg();
      if (leg == null) {
        return "";
      }
      switch (column) {
      case 0:
        // a contract with no definition yet shows its symbol
        return leg.getContract() == null ? leg.getSymbol() : leg.getContract().getDescription();
      case 1:
        return leg.getSide() == '2' ? "SELL" : "BUY";
      default:
        return leg.getRatio();
      }
    }
  }
}
