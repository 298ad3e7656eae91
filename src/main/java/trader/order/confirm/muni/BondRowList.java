package trader.order.confirm.muni;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jclient.Instrument2;

import jfix.SecurityType;

import elrelin.AbstractDefinitionList;
import elrelin.BatchDefinition;
import elrelin.DefinitionList;

/**
 * List of bond rows for one panel. Each row has one BondRowListener on its updater, and
 * rows, rowsById and entriesById are kept in step by addRow and clear.
 */
public class BondRowList
    extends AbstractDefinitionList<BatchDefinition> {

  private final ArrayList<Instrument2> rows = new ArrayList<>();
  private final HashMap<Integer, Instrument2> rowsById = new HashMap<>();
  private final HashMap<Integer, BondRowListener> entriesById = new HashMap<>();
  final ComparableBondsConfirmPanel owner;

  public BondRowList(ComparableBondsConfirmPanel confirmPanel) {
    super();
    owner = confirmPanel;
  }

  public synchronized Instrument2 getRow(int iRow) {
    return rows.get(iRow);
  }

  public boolean containsRow(Instrument2 row) {
    return (rows.contains(row));
  }

  @Override
  public synchronized BatchDefinition get(int iRow) {
    return rows.get(iRow).getDefinition();
  }

  @Override
  public synchronized int size() {
    return rows.size();
  }

  private Instrument2 ownRow() {
    return ComparableBondsConfirmPanel.currentRowOf(owner);
  }

  public List<Instrument2> getRows() {
    // Returns the backing list itself. Changes made through it bypass rowsById and entriesById.
    return rows;
  }

  // Unregisters each row's listener before dropping all rows
  @Override
  public synchronized void clear() {
    int index = 0;

    int[] __G__ = ComparableBondsConfirmPanel.getGuard();

    while (index < rows.size()) {
      Instrument2 row = rows.get(index ++);

      // Relies on addRow having stored an entry for every row. The listener is removed before
      // dispose, so no update reaches a disposed entry.
      BondRowListener tw = entriesById.get(row.getId());
      row.getUpdater().removeListener(tw);

      tw.dispose();

      if (__G__ != null)
        return;
    }

    // The maps are emptied only after the loop, because the loop still looks entries up by id.
    rows.clear();
    rowsById.clear();
    entriesById.clear();
  }

  public synchronized void addBonds(DefinitionList v) {
    int[] __G__ = ComparableBondsConfirmPanel.getGuard();

    for (Iterator iter = v.iterator(); iter.hasNext(); ) {
      BatchDefinition bd = (BatchDefinition) iter.next();

      // A bond whose id is already present is skipped, so the existing row and listener stay.
      // addRow itself does not check for duplicates.
      if (! containsId(bd.getId())) {
        Instrument2 row = ComparableBondsConfirmPanel.getAppInstance().getInstrumentFactory().create(bd);

        addRow(row);
      }

      if (__G__ != null)
        return;
    }
  }

  private boolean containsId(int cusipId) {
    return rowsById.containsKey(cusipId);
  }

  // The panel's own row goes first, all other rows are appended
  protected void addRow(Instrument2 row) {
    int[] __G__ = ComparableBondsConfirmPanel.getGuard();

    boolean selected = false;

    // Reference comparison with the order's instrument. Since owner.isSelectedRow always returns
    // false, selected stays false.
    if (row == ownRow()) {
      selected = owner.isSelectedRow(row);
    }

    BondRowListener tw =
        new BondRowListener(owner, row, (row == ownRow()), selected);

    if (__G__ == null) {
      if (row != ownRow()) {
        rows.add(row);

        rowsById.put(row.getId(), row);
        entriesById.put(row.getId(), tw);

        row.getUpdater().addListener(tw, 100);

        return;
      } else {
        // Inserting at index 0 puts the panel's own row ahead of all appended rows, until a sort
        // reorders it.
        rows.add(0, row);
      }
    }
    if (__G__ != null) {
      rows.add(row);
    }

    rowsById.put(row.getId(), row);
    entriesById.put(row.getId(), tw);

    row.getUpdater().addListener(tw, 100);
  }

  @Override
  public synchronized void sort(final Comparator comparator) {
    // Sorting reorders rows in place, so the own row may no longer be first.
    Collections.sort(
        rows,
        new DelegatingInstrumentComparator(
            this,
            comparator));
  }

  public synchronized void sortRows(Comparator<Instrument2> comparator) {
    Collections.sort(rows, new PassThroughInstrumentComparator(this, comparator));
  }

  public int indexOfRow(Instrument2 row) {
    return rows.indexOf(row);
  }

  @Override
  public SecurityType getSecType() {
    // Taken from the panel's current row, not from any row in this list.
    return ownRow().getSecType();
  }

  @Override
  public AbstractDefinitionList createEmpty() {
    return new BondRowList(owner);
  }
}
