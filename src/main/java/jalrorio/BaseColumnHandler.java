package jalrorio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import elrelin.AbstractDefinitionList;
import elrelin.ColumnIdEnum;
import elrelin.DataRecord;
import elrelin.SelectableList;
import jfix.SecurityType;

/**
 * A filter column of the combo table: the values its column takes in the records of its security
 * type, the list that offers them and the values the user selected there. A change of the
 * selection runs the filter again.
 */
public class BaseColumnHandler implements ListSelectionListener {

  private final ColumnIdEnum columnId;
  private final SecurityType securityType;
  private final boolean useUnspecified;
  private final FilterTrigger trigger;
  private final List<DataRecord> records = new ArrayList<DataRecord>();
  private final Set<Object> values = new LinkedHashSet<Object>();
  private final Set<Object> selected = new HashSet<Object>();
  private final SelectableList list = new SelectableList();
  private final DefaultListModel<Object> listModel = new DefaultListModel<Object>();

  /**
   * @param securityType the type of the records the column filters; null for all
   * @param useUnspecified whether a record without a value counts with a blank value rather than
   *          none
   */
  public BaseColumnHandler(ColumnIdEnum columnId, SecurityType securityType, boolean useUnspecified, FilterTrigger trigger) {
    this.columnId = columnId;
    this.securityType = securityType;
    this.useUnspecified = useUnspecified;
    this.trigger = trigger;
    list.setModel(listModel);
    list.addListSelectionListener(this);
  }

  public ColumnIdEnum getColumnId() {
    return columnId;
  }

  public JList getList() {
    return list;
  }

  /** Adds a record; its value joins the column's values when the record is of the column's type. */
  public void addRecord(DataRecord dataRecord) {
    records.add(dataRecord);
    if (appliesTo(dataRecord)) {
      final Object value = columnValue(dataRecord);
      if (value != null) {
        values.add(value);
      }
    }
  }

  public void clearRecords() {
    records.clear();
    values.clear();
  }

  /** @return the values of the records added, in the order they first came */
  public Collection<Object> getValues() {
    return new ArrayList<Object>(values);
  }

  public Object columnValue(DataRecord dataRecord) {
    final Object value = dataRecord.getValue(columnId, false);
    return value == null && useUnspecified ? "" : value;
  }

  /** @return the value the column stands at: the one selected value, null for none or several */
  protected Object currentValue() {
    return selected.size() == 1 ? selected.iterator().next() : null;
  }

  /**
   * @param emptyMatchesNone whether a column with nothing selected takes no record (else all)
   * @return whether the record passes the column: it is of another type, or its value is selected
   */
  public boolean acceptsSelection(DataRecord dataRecord, boolean emptyMatchesNone) {
    if (!appliesTo(dataRecord)) {
      return true;
    }
    if (selected.isEmpty()) {
      return !emptyMatchesNone;
    }
    return selected.contains(columnValue(dataRecord));
  }

  /** Keeps only the accepted records whose value is among the selected ones. */
  public void applyFilter(HashSet selectedValues, AbstractDefinitionList accepted) {
    clearRecords();
    for (Object record : accepted) {
      final DataRecord dataRecord = (DataRecord) record;
      if (selectedValues.contains(columnValue(dataRecord))) {
        addRecord(dataRecord);
      }
    }
  }

  /**
   * Offers the available values in the list; the selected ones that are still available stay
   * selected, without running the filter.
   */
  public synchronized void updateSelection(Collection available) {
    list.setNotifying(false);
    try {
      listModel.clear();
      final List<Integer> keep = new ArrayList<Integer>();
      for (Object value : available) {
        if (selected.contains(value)) {
          keep.add(Integer.valueOf(listModel.size()));
        }
        listModel.addElement(value);
      }
      selected.retainAll(available);
      final int[] indices = new int[keep.size()];
      for (int i = 0; i < indices.length; i++) {
        indices[i] = keep.get(i).intValue();
      }
      list.setSelectedIndices(indices);
    } finally {
      list.setNotifying(true);
    }
  }

  /** A plain column sets no rule on its records; a subclass that checks them overrides this. */
  public boolean isConsistent() {
    return true;
  }

  @Override
  public void valueChanged(ListSelectionEvent event) {
    if (event.getValueIsAdjusting()) {
      return;
    }
    selected.clear();
    selected.addAll(list.getSelectedValuesList());
    if (trigger != null) {
      trigger.triggerFilter(this);
    }
  }

  private boolean appliesTo(DataRecord dataRecord) {
    return securityType == null || dataRecord.getSecType() == securityType;
  }
}
