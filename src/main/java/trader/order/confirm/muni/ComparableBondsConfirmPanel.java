/*
 * Lists bonds comparable to the order's instrument and tracks which of them form the selected
 * basket. initTable must run before the table model, column sets, isCommonColumn or dispose are
 * used. setBasket rebuilds the row list and selected definitions from a cached basket, adds the
 * order's own instrument, and recomputes the common values that getCommonValue reads. Static
 * package helpers expose the rows, model and current row, and the static guard changes how
 * setBasket behaves.
 */
package trader.order.confirm.muni;

import java.util.HashMap;
import java.util.Map;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jcolumn.bond.muni.ComparableBondsColumn;

import elrelin.CachedValue;
import elrelin.ColumnIdEnum;
import elrelin.ColumnSet;
import elrelin.CommonFieldsHelper;
import elrelin.CommonFieldsSource;
import elrelin.DefinitionList;
import elrelin.ICommonFieldsSupport.CommonByValue;

import belvalio.AbstractContent;
import belvalio.DefaultContent;
import belvalio.WindowConfiguration;

import trader.order.confirm.BaseConfirmPanel;
import trader.order.confirm.ConfirmContext;
import trader.order.confirm.ConfirmSource;

/**
 * Confirm panel listing bonds comparable to the order's instrument. getRowList and getBondList
 * return the same BondRowList.
 */
public class ComparableBondsConfirmPanel extends BaseConfirmPanel
    implements CommonFieldsSource {

  private ComparableBondsTableModel tableModel;

  private final DefinitionList selectedBonds = new DefinitionList();
  private final BondRowList rows = new BondRowList(this);
  private ColumnSet allColumns;
  private ColumnSet commonColumns;

  private final ConfirmContext context;
  /**
   * Per-column values shared by the selected bonds, recomputed by setBasket and read by
   * getCommonValue.
   */
  private final Map<ColumnIdEnum, Object> cellValues = new HashMap<>();

  // Guard array; stays null unless set through setGuard
  private static int[] guard;

  static {
    // Static fields start null, so at class load getGuard returns null and this branch does not
    // run.
    if (ComparableBondsConfirmPanel.getGuard() != null) {
      setGuard(new int[1]);
    }
  }

  private static ClientApp appInstance() {
    return ClientApp.getInstance();
  }

  public ComparableBondsConfirmPanel(ConfirmContext confirmb,
      ConfirmSource source,
      boolean manager) {
    super(manager);

    context = confirmb;

    setSource(source);
  }

  @Override
  public BondRowList getRowList() {
    return rows;
  }

  @Override
  public BondRowList getBondList() {
    return rows;
  }

  @Override
  public ColumnSet getAllColumns() {
    return allColumns;
  }

  @Override
  public boolean isCompact() {
    return false;
  }

  @Override
  public OpenOrder getOrder() {
    return context.getOrder();
  }

  @Override
  public boolean isEditable() {
    return false;
  }

  @Override
  public boolean isSortable() {
    return true;
  }

  @Override
  public ComparableBondsTableModel getTableModel() {
    return tableModel;
  }

  public BondComplianceUtilities.ComplianceConfirmationPrompt getConfirmationPrompt() {
    return BondComplianceUtilities.ComplianceConfirmationPrompt.NONE;
  }

  public boolean allowsModification() {
    return true;
  }

  public boolean isSelectedRow(Instrument2 row) {
    return false;
  }

  public ConfirmContext getContext() {
    return context;
  }

  /**
   * The order's instrument serves as the table model's reference row and as the row setBasket
   * keeps in the list.
   */
  private Instrument2 currentRow() {
    return getOrder().getInstrument();
  }

  @Override
  public void onActivate() {
  }

  @Override
  public void onDeactivate() {
  }

  protected void onRowSelected(Instrument2 row) {
  }

  public void setMessage(String message) {
  }

  public String getTitle() {
    return null;
  }

  @Override
  protected void initTable() {
    allColumns = ComparableBondsColumn.ALL_COLUMNS;
    commonColumns =
        ComparableBondsColumn.columnsFor(BaseBondsPanel.ColIdType.COMMON_ALLOWED);

    // The model always gets every column, and its type is chosen from the order's side.
    tableModel =
        new ComparableBondsTableModel(BaseBondsPanel.ColIdType.ALL,
            currentRow(),
            true,
            ComparableBondsModel.ModelType
                .modelTypeFromSide(context.getOrder().getSide()));
  }

  @Override
  public boolean isCommonColumn(ColumnIdEnum cie) {
    // Requires initTable to have run, since commonColumns is set only there.
    return commonColumns.contains(cie);
  }

  @Override
  protected void refreshTable() {
  }

  // Rebuilds the rows and selected bonds from the basket; the current row is always included
  protected void setBasket(final CachedValue cachedValue) {
    int[] __G__ = getGuard();

    // Rows are cleared whatever the guard holds, so with the guard set the list stays empty after
    // this call.
    rows.clear();

    if (__G__ == null) {
      selectedBonds.clear();

      if (cachedValue != null) {
        rows.addBonds(cachedValue.getBasket());

        selectedBonds.addAll(cachedValue.getBasket());
      }

      // if no bonds are selected, then use the current row's bond
      if (! rows.containsRow(currentRow())) {
        rows.addRow(currentRow());

        if (currentRow().getDefinition() != null) {
          selectedBonds.add(currentRow().getDefinition());
        }

        // Both branches recompute cellValues from selectedBonds, so the common values match the
        // new basket.
        CommonFieldsHelper.update(cellValues, selectedBonds);
      }
      else {
        CommonFieldsHelper.update(cellValues, selectedBonds);
      }
    }

    // The context is refreshed even when the guard skipped the rebuild.
    context.refresh();
  }

  @Override
  public CommonByValue getCommonValue(ColumnIdEnum cie, Object columnValue) {
    return CommonFieldsHelper.getCommonValue(cellValues, cie, columnValue);
  }

  @Override
  public void dispose() {
    super.dispose();

    tableModel.destroy();

    rows.clear();
  }

  public AbstractContent getContent() {
    return getWindowConfiguration().getContent(DefaultContent.class);
  }

  public WindowConfiguration getWindowConfiguration() {
    return ClientApp.getInstance().getConfiguration().getWindowConfiguration();
  }

  public void resetSelection() {
    rows.addRow(currentRow());

    // Passing null drops any basket, so with the guard unset the order's own instrument is left as
    // the only row and selected bond.
    setBasket((CachedValue) null);
  }

  static Instrument2 currentRowOf(final ComparableBondsConfirmPanel panel) {
    return panel.currentRow();
  }

  static ClientApp getAppInstance() {
    return appInstance();
  }

  static BondRowList rowsOf(ComparableBondsConfirmPanel panel) {
    return panel.rows;
  }

  static ComparableBondsTableModel modelOf(ComparableBondsConfirmPanel panel) {
    return panel.tableModel;
  }

  /**
   * The array is stored as given; any non-null value changes how setBasket, BondSelectionPanel and
   * BorderedSlotPanel behave.
   */
  public static void setGuard(int[] guard) {
    ComparableBondsConfirmPanel.guard = guard;
  }

  public static int[] getGuard() {
    return guard;
  }
}
