package trader.order.confirm;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import belvalio.OrderDefault;

import elrelin.AbstractDefinitionList;
import elrelin.BatchDefinition;
import elrelin.ColumnIdEnum;
import elrelin.ColumnSet;

import jclient.OpenOrder;

/**
 * The base of the panels of an order confirmation: each shows one part of the order being
 * confirmed (its prices, presets, positions, comparable bonds). The dialog hands the panel its
 * context; the panel then builds its layout and fills it, and fills it again on each update.
 * Panels that list rows in a table override the table members; the others list none.
 */
@SuppressWarnings("serial")
public abstract class BaseConfirmPanel extends JPanel {

  private final boolean bordered;
  private ConfirmContext context;
  private ConfirmSource source;
  private boolean active;
  private static String marker;

  protected BaseConfirmPanel() {
    this(true);
  }

  protected BaseConfirmPanel(final boolean bordered) {
    this.bordered = bordered;
    setOpaque(false);
  }

  /** Whether the panel draws a titled border of its own. */
  public boolean isBordered() {
    return bordered;
  }

  /** Shows the context's order: the table is made, the layout built anew and filled. */
  public void init(final ConfirmContext context) {
    this.context = context;
    removeAll();
    initTable();
    buildLayout();
    onUpdate();
    revalidate();
  }

  public ConfirmContext getContext() {
    return context;
  }

  public OpenOrder getOrder() {
    return context == null ? null : context.getOrder();
  }

  protected OpenOrder order() {
    return getOrder();
  }

  /** The presets (order defaults) of the order. */
  public OrderDefault getSettings() {
    final OpenOrder order = getOrder();
    return order == null ? null : order.getSettings();
  }

  public ConfirmSource getSource() {
    return source;
  }

  public void setSource(final ConfirmSource source) {
    this.source = source;
  }

  /** Adds the panel's components; called once for each order shown. */
  protected void buildLayout() {
    buildContent();
  }

  /** The panel's components, for the panels that build them here rather than in buildLayout. */
  protected void buildContent() {
    layoutComponents();
  }

  /** Lays the panel's components out, for the panels that do it here rather than in buildContent. */
  protected void layoutComponents() {
  }

  /** How the panel lays the order out: the settings of the confirmation it shows in. */
  protected ConfirmContext layoutSettings() {
    return context;
  }

  /** A blank cell that keeps a grid row in line. */
  protected JComponent createEmptyCell() {
    return new JLabel();
  }

  /** Shows the order's values again. */
  protected void refresh() {
    refreshIfReady();
  }

  /** Shows the values again unless the context is still busy. */
  protected void refreshIfReady() {
    updateContents();
  }

  /** Shows the order's values in the panel's components. */
  protected void updateContents() {
  }

  /** The account or the session's settings changed: the panel shows them again. */
  public void refreshState() {
    onUpdate();
  }

  /** Loads and shows the panel's values again. */
  public void requestRefresh() {
    onUpdate();
  }

  /** Value cells are right aligned, as their numbers are. */
  protected static void styleCells(final JLabel... labels) {
    for (final JLabel label : labels) {
      label.setHorizontalAlignment(SwingConstants.RIGHT);
    }
  }

  /** Column headers are bold. */
  protected static void styleHeaders(final JLabel... labels) {
    for (final JLabel label : labels) {
      label.setFont(label.getFont().deriveFont(Font.BOLD));
    }
  }

  /** The title with the marker character after it, which notes the panel's footnote. */
  protected static String appendMarker(final String title, final char mark) {
    return (title == null ? "" : title) + mark;
  }

  public static void setMarker(final String value) {
    marker = value;
  }

  public static String getMarker() {
    return marker;
  }

  /** Makes the panel's table model, before the layout is built. */
  protected void initTable() {
  }

  /** Shows the table's rows again. */
  protected void refreshTable() {
  }

  /** The order or the market changed: the values and rows are shown again. */
  public void onUpdate() {
    refresh();
    refreshTable();
  }

  public void onActivate() {
    active = true;
  }

  public void onDeactivate() {
    active = false;
  }

  public boolean isActive() {
    return active;
  }

  /** The dialog closes: the panel lets go of its components. */
  public void dispose() {
    destroyPanel();
  }

  /** Lets go of the panel's components. */
  public void destroyPanel() {
    active = false;
    removeAll();
  }

  public AbstractDefinitionList<BatchDefinition> getRowList() {
    return null;
  }

  public AbstractDefinitionList<BatchDefinition> getBondList() {
    return getRowList();
  }

  public TableModel getTableModel() {
    return null;
  }

  public ColumnSet getAllColumns() {
    return null;
  }

  public boolean isCommonColumn(final ColumnIdEnum column) {
    return false;
  }

  public boolean isCompact() {
    return false;
  }

  public boolean isEditable() {
    return false;
  }

  public boolean isSortable() {
    return false;
  }
}
