/*
 * Shows the comparable-bonds table as a multi-select wizard page in a vertical box. The
 * constructor preselects and scrolls to the rows whose CUSIP matches the highlighted symbols.
 * getSelectedBonds later maps the table's selected rows back to instruments through the same
 * model. Both read the static guard from ComparableBondsConfirmPanel, which limits how far their
 * loops run.
 */
package trader.order.confirm.muni;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.ListSelectionModel;

import feature.wizard.WizardController;
import feature.wizard.WizardPage;

import jclient.Instrument2;

import jtable.layout.LayoutTable;

import jutils.Log;

import trader.common.tag.TagType;

public class BondSelectionPanel extends WizardPage {

  private final LayoutTable table;

  public BondSelectionPanel(ComparableBondsConfirmPanel parent,
      final ComparableBondsTableModel model,
      ArrayList<String> highlightedSymbols)
  {
    super(TagType.BOND_SELECTION_TITLE.getText());

    int[] __G__ = ComparableBondsConfirmPanel.getGuard();

    table = new LayoutTable(model);
    // Multiple-interval selection lets each highlighted symbol add its own row without clearing
    // rows selected earlier.
    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    getContentPanel().setLayout(new BoxLayout(getContentPanel(), BoxLayout.PAGE_AXIS));
    getContentPanel().add(new BondsScrollPane(table));

    // With the guard unset, a null symbol list means there is nothing to preselect, so the page
    // opens with no selection.
    if ((__G__ == null) && (highlightedSymbols == null))
      return;

    // Selects the first row whose CUSIP matches each highlighted symbol
    for (Iterator iter = highlightedSymbols.iterator(); iter.hasNext(); ) {
      String cusipHs = (String) iter.next();

      for (int iRow = 0; iRow < model.getRowCount(); ++iRow) {
        String cusip = model.getRowAt(iRow).getInstrument().getDefinition().getCusip().asString();

        if (Log.matches(cusipHs, cusip) && ((cusipHs != null) || (cusip != null))) {
          table.getSelectionModel().addSelectionInterval(iRow, iRow);
          // The rectangle is placed by row height: row 3 with 16-pixel rows starts at y 48 and is
          // 16 pixels tall, which brings the matched row into view.
          table.scrollRectToVisible(new Rectangle(0,
              (iRow * table.getRowHeight()),
              10,
              table.getRowHeight()));
          // Only the first row matching a symbol is selected; later rows with the same CUSIP stay
          // unselected.
          break;
        }
      }

      // When the guard is set, only the first highlighted symbol is processed.
      if (__G__ != null)
        break;
    }
  }

  public void onEnter(WizardController scr) {
    setController(scr);
  }

  /**
   * Returns null when no row is selected. Otherwise it returns the instruments of the selected
   * rows in the order getSelectedRows reports them, or an empty list when the guard is set.
   */
  public ArrayList<Instrument2> getSelectedBonds() {
    ArrayList<Instrument2> rv = null;

    int[] __G__ = ComparableBondsConfirmPanel.getGuard();

    int[] selectedRows = table.getSelectedRows();
    if ((__G__ == null) && (selectedRows == null))
      return rv;

    if (selectedRows.length > 0) {
      rv = new ArrayList<>();

      for (int idx = 0; idx < selectedRows.length; idx++) {
        int iRow = selectedRows[idx];

        if (__G__ != null)
          break;

        // The model is cast back to ComparableBondsTableModel, the type given to the constructor,
        // to reach each row's instrument.
        rv.add(((ComparableBondsTableModel) table.getModel()).getRowAt(iRow).getInstrument());
      }
    }

    return rv;
  }
}
