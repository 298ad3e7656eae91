/*
 * Abstract base for a product-universe panel: a vertical box holding a table in a scroll pane.
 * Subclasses supply the model, table, renderers, column sizing, loading and saving. The
 * constructor runs these in a fixed order: set the products, createModel, createTable, wrap the
 * table in a scroll pane, buildColumns, then apply the checkbox's selected-only flag. The flag
 * follows the options checkbox through SelectedOnlyListener, dispatchChange, onCheckBoxChanged and
 * applySelectedOnly, and each change refires the model's data. A static int array, read through
 * getSharedState by many classes in this package, switches their alternate branches when it is
 * non-null.
 */
package feature.configure.panels.custom;

import feature.productuniverse.ProductUniverseBase;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;

import jclient.ClientApp;

import jfix.SecurityType;

import trader.common.ComponentFactory;

public abstract class ProductUniverseBasePanel
    extends JPanel {

  static {
    // Replaces the shared array with a new four-element one only when an array is already present.
    if (getSharedState()!=null) setSharedState( new int[4] ) ;
  }

  private final UniverseTableModel<? extends UniverseRow> model;
  private final JTable table;
  private final JScrollPane scrollPane;
  private boolean selectedOnly;
  protected final SecurityType[] supportedProducts;
  /**
   * Static, so one value is seen by every panel and every helper in this package.
   */
  private static int[] sharedState;

  protected UniverseTableModel<? extends UniverseRow> getModel() {
    return model;
  }

  protected JTable getTable() {
    return table;
  }

  protected JScrollPane getScrollPane() {
    return scrollPane;
  }

  protected boolean isSelectedOnly() {
    return selectedOnly;
  }

  public abstract void loadData();

  public abstract void refresh();

  protected abstract void buildColumns();

  protected abstract JTable createTable();

  protected abstract DefaultTableCellRenderer createCellRenderer();

  protected abstract DefaultTableCellRenderer createHeaderRenderer();

  protected abstract UniverseTableModel<? extends UniverseRow> createModel();

  protected ProductUniverseBase<?, ?> getProductUniverse() {
    return ClientApp.getInstance().getServices().getProductUniverse();
  }

  protected ProductUniverseBasePanel(
      ProductUniverseOptions productUniverseOptions,
      SecurityType[] supportedProducts) {
    super();
    int[] shared = getSharedState();
    setLayout(new BoxLayout(
                            this,
                            BoxLayout.Y_AXIS));

    setBorder(ComponentFactory.createBorder("Product_universe_definition"));
    // The listener is registered before the model exists. A change event arriving during
    // construction would reach applySelectedOnly with the model still null.
    productUniverseOptions.getCheckBox().addChangeListener(new SelectedOnlyListener(this));

    SecurityType[] products = supportedProducts;
    if( shared == null ) {
      // Without shared state a null products array falls back to SecurityType.getDefaults(). With
      // shared state set, the argument is kept as given, even null.
      products = products == null ? SecurityType.getDefaults() : supportedProducts;
    }
    this.supportedProducts = products;
    // createModel and createTable run during this constructor, before subclass fields are
    // initialised, so overrides must not depend on their own instance fields. createTable can read
    // getModel() because the model is stored first.
    this.model = createModel();
    this.table = createTable();

    scrollPane = new JScrollPane(
                                 table);
    scrollPane.addComponentListener(new ViewportResizeListener(this));

    add(ComponentFactory.wrapWith(
                                  scrollPane,
                                  "Center"));
    // Runs after the table is inside the scroll pane so overrides can read the viewport. Before
    // layout the viewport width may still be 0.
    buildColumns();
    // Starts the flag from the checkbox's current state and fires a full data change on the new
    // model.
    applySelectedOnly(productUniverseOptions.getCheckBox().isSelected());
  }

  private void onCheckBoxChanged(ChangeEvent event) {
    // Events from any source other than a JCheckBox are ignored.
    if( event.getSource() instanceof JCheckBox ) {
      final JCheckBox chkBox = (JCheckBox)event.getSource();
      applySelectedOnly(
                        chkBox.isSelected());
    }
  }

  private void applySelectedOnly(boolean visible) {
    selectedOnly = visible;
    model.fireTableDataChanged();
  }

  /**
   * Static entry point so SelectedOnlyListener can reach the private handler.
   */
  static void dispatchChange(ProductUniverseBasePanel productUniverseBasePanel,ChangeEvent event) {
    productUniverseBasePanel.onCheckBoxChanged(event);
  }

  static UniverseTableModel modelOf(ProductUniverseBasePanel panel) {
    return panel.model;
  }

  public static void setSharedState(int[] sharedState) {
    ProductUniverseBasePanel.sharedState = sharedState;
  }

  public static int[] getSharedState() {
    return sharedState;
  }
}
