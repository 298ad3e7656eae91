package jalrorio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import jalrorio.proxy.ComboProxy;
import jutils.Observable2;
import jutils.Observer2;

/**
 * Panel for choosing a combo: a choice box whose choice its display label shows, the table of the
 * combo's rows, and the button that creates the combo (mirrored by a second one). The details and
 * updates of the combo reach their observers through the panel.
 */
public class ComboPanel extends JPanel {

  /** Brings the panel up to date with the selection; full also refreshes the rows. */
  public interface Updater {
    void update(boolean full, boolean force);
  }

  /** The combo of the panel shown last. */
  private static volatile Combo current;

  final JComboBox choiceBox = new JComboBox();
  private final JLabel display = new JLabel();
  private final JTable table = new JTable();
  private final JButton createButton = new JButton();
  private final JButton mirrorButton = new JButton();
  private final ComboProxy proxy;
  private final ValueSource valueSource;
  private final SelectionValidator validator;
  private final Observable2<ComboPanel> detailsSource = new Observable2<ComboPanel>(this);
  private Observer2<ComboPanel> detailsObserver;
  private Observer2<ComboPanel> updateObserver;
  private Updater updater;
  private ValueChangeHandler changeHandler;
  private Object dataCenter;
  private Object snapshot;
  private List<Object> selections;
  private Object defaultSelection;
  private boolean updating;
  private boolean refreshSuppressed;
  private boolean requiresSelection;

  public ComboPanel(ComboProxy proxy, ValueSource valueSource, SelectionValidator validator) {
    super(new BorderLayout(0, 3));
    this.proxy = proxy;
    this.valueSource = valueSource;
    this.validator = validator;
    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    table.getSelectionModel().addListSelectionListener(new SelectionChangeHandler(this));
    choiceBox.addActionListener(new SelectionListener(this));
    JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT));
    north.add(choiceBox);
    north.add(display);
    JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    south.add(mirrorButton);
    south.add(createButton);
    add(north, BorderLayout.NORTH);
    add(new JScrollPane(table), BorderLayout.CENTER);
    add(south, BorderLayout.SOUTH);
  }

  /** @return the combo of the panel shown last, null before one was */
  public static Combo current() {
    return current;
  }

  /** The panel shows the combo: it becomes the current one. */
  public void setCombo(Combo combo) {
    current = combo;
  }

  ComboProxy getProxy() {
    return proxy;
  }

  ValueSource getValueSource() {
    return valueSource;
  }

  SelectionValidator getValidator() {
    return validator;
  }

  public Object getDataCenter() {
    return dataCenter;
  }

  public void setDataCenter(Object dataCenter) {
    this.dataCenter = dataCenter;
  }

  public Object getSnapshot() {
    return snapshot;
  }

  public void setSnapshot(Object snapshot) {
    this.snapshot = snapshot;
  }

  public List<Object> getSelections() {
    return selections;
  }

  public Object getDefaultSelection() {
    return defaultSelection;
  }

  public void setDefaultSelection(Object defaultSelection) {
    this.defaultSelection = defaultSelection;
  }

  /**
   * Selects the rows of the selection (a list of rows, or one row) and tells the details
   * observers; with update the updater brings the panel up to date.
   */
  public void select(Object selection, boolean update) {
    List<Object> rows = new ArrayList<Object>();
    if (selection instanceof List) {
      rows.addAll((List<?>) selection);
    } else if (selection != null) {
      rows.add(selection);
    }
    selections = rows;
    detailsSource.onChanged();
    if (update && updater != null) {
      updater.update(true, false);
    }
  }

  /** Selects the table row of the choice box's choice, the first row without one. */
  public void selectCurrentRow() {
    int rows = table.getRowCount();
    if (rows == 0) {
      return;
    }
    int row = Math.max(0, Math.min(choiceBox.getSelectedIndex(), rows - 1));
    table.getSelectionModel().setSelectionInterval(row, row);
  }

  public void setUpdater(Updater updater) {
    this.updater = updater;
  }

  public void setChangeHandler(ValueChangeHandler changeHandler) {
    this.changeHandler = changeHandler;
  }

  public void setDetailsObserver(Observer2<ComboPanel> detailsObserver) {
    this.detailsObserver = detailsObserver;
  }

  public void setUpdateObserver(Observer2<ComboPanel> updateObserver) {
    this.updateObserver = updateObserver;
  }

  public void setUpdating(boolean updating) {
    this.updating = updating;
  }

  public void setRefreshSuppressed(boolean refreshSuppressed) {
    this.refreshSuppressed = refreshSuppressed;
  }

  public void setRequiresSelection(boolean requiresSelection) {
    this.requiresSelection = requiresSelection;
  }

  public JTable getTable() {
    return table;
  }

  //---- for the handlers of the package ----

  static JLabel displayOf(ComboPanel panel) {
    return panel.display;
  }

  static boolean isUpdating(ComboPanel panel) {
    return panel.updating;
  }

  static boolean isRefreshSuppressed(ComboPanel panel) {
    return panel.refreshSuppressed;
  }

  static Updater getUpdater(ComboPanel panel) {
    return panel.updater;
  }

  static ValueChangeHandler getChangeHandler(ComboPanel panel) {
    return panel.changeHandler;
  }

  static Observable2<ComboPanel> getDetailsSource(ComboPanel panel) {
    return panel.detailsSource;
  }

  static Observer2<ComboPanel> getDetailsObserver(ComboPanel panel) {
    return panel.detailsObserver;
  }

  static UpdateSource getUpdateSource(ComboPanel panel) {
    return new UpdateSource(panel);
  }

  static Observer2<ComboPanel> getUpdateObserver(ComboPanel panel) {
    return panel.updateObserver;
  }

  static JButton getActionButton(ComboPanel panel) {
    return panel.createButton;
  }

  static JButton getMainButton(ComboPanel panel) {
    return panel.createButton;
  }

  static JButton getMirrorButton(ComboPanel panel) {
    return panel.mirrorButton;
  }

  static boolean requiresSelection(ComboPanel panel) {
    return panel.requiresSelection;
  }

  static JTable getTable(ComboPanel panel) {
    return panel.table;
  }

  /** Tells one observer that the panel was updated. */
  static final class UpdateSource {
    private final ComboPanel panel;

    UpdateSource(ComboPanel panel) {
      this.panel = panel;
    }

    void fireUpdate(Observer2<ComboPanel> observer) {
      if (observer != null) {
        observer.update(panel);
      }
    }
  }
}
