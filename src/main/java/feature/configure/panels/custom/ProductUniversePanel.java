/*
 * Shows the product-group universe as a table of ProductGroupRow entries. loadData copies the
 * service's group map, giving each row a copy of its preferences, so edits stay in the table until
 * refresh runs. refresh validates each row, collects group-to-preferences pairs into a new
 * ProductGroupUniverseMap and hands it to setUniverse. buildColumns gives the description column a
 * fixed share of the viewport width and splits the rest evenly. When shared state is set, each
 * loop stops after its first row or column.
 */
package feature.configure.panels.custom;

import feature.exchangegroup.ExchangeGroup;
import feature.productuniverse.permuniv.ProductGroupPreferences;
import feature.productuniverse.permuniv.ProductGroupUniverse;
import feature.productuniverse.permuniv.ProductGroupUniverseMap;
import feature.productuniverse.permuniv.ProductUniverse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

import jclient.ClientApp;

import jfix.SecurityType;

public class ProductUniversePanel
    extends ProductUniverseBasePanel {

  @Override
  protected ProductUniverseModel getModel() {
    return (ProductUniverseModel)super.getModel();
  }

  @Override
  protected ProductUniverse getProductUniverse() {
    // The cast requires the client's product universe service to be a ProductUniverse.
    return (ProductUniverse)ClientApp.getInstance().getServices().getProductUniverse();
  }

  @Override
  protected JTable createTable() {
    // The base constructor has already stored the model from createModel, so getModel() is
    // non-null here.
    return new ProductUniverseTable(
                                    this,
                                    getModel());
  }

  @Override
  protected DefaultTableCellRenderer createCellRenderer() {
    return new ProductCellRenderer(
                                   this);
  }

  @Override
  protected DefaultTableCellRenderer createHeaderRenderer() {
    return new ProductHeaderRenderer(
                                     this,
                                     null);
  }

  @Override
  protected ProductUniverseModel createModel() {
    return new ProductUniverseModel(
                                    this);
  }

  public ProductUniversePanel(ProductUniverseOptions productuniverseoptions) {
    // A null products array makes the base constructor use SecurityType.getDefaults() when no
    // shared state is set.
    this(
         productuniverseoptions,
         null);
  }

  public ProductUniversePanel(ProductUniverseOptions productUniverseOptions,
                              SecurityType[] supportedProducts) {
    super(
          productUniverseOptions,
          supportedProducts);
  }

  @Override
  public void loadData() {
    // Copying the map keeps the loop off the service's own map. Row order follows HashMap key
    // iteration and is not fixed.
    Map<ExchangeGroup, ProductGroupPreferences> list = new HashMap<ExchangeGroup, ProductGroupPreferences>(
                                                               getProductUniverse().getUniverse().getGroupMap());
    int[] shared = ProductUniverseBasePanel.getSharedState();
    List<ProductGroupRow> rows = new ArrayList<ProductGroupRow>(
                                                                                            list.size());

    for( ExchangeGroup group : list.keySet() ) {
      ProductGroupRow productGroupRow = new ProductGroupRow(
                                                                               group,
                                                                               list.get(
                                                                                        group).copy());
      rows.add(productGroupRow);

      // With shared state set, the method returns after the first row and setRows is never called.
      if( shared != null )
        return;
    }
    getModel().setRows(
                                           rows);
  }

  @Override
  public void refresh() {
    int[] shared = ProductUniverseBasePanel.getSharedState();
    ProductGroupUniverseMap groupMap = new ProductGroupUniverseMap();

    for( ProductGroupRow row : getModel().getRows() ) {
      // Every row is validated before its preferences go into the new map.
      ProductGroupRow.validate(
                                                     row);
      groupMap.put(
                   row.getGroup(),
                   row.getPreferences());
      // With shared state set, the method returns after the first row and setUniverse is skipped.
      if( shared != null )
        return;
    }
    getProductUniverse().setUniverse(
                                     groupMap);
  }

  @Override
  protected void buildColumns() {
    int[] shared = ProductUniverseBasePanel.getSharedState();
    TableColumnModel columnModel = getTable().getColumnModel();
    int viewportWidth = getScrollPane().getViewport().getWidth();
    // Example: a 600 px viewport gives (int)(600 × 0.2) = 120 for the description column. With 4
    // columns, the others get (600 - 120) / 3 = 160 each.
    int colWidth = (int)(viewportWidth * getColumnWidthRatio());
    // Needs at least two columns; with one, the divisor is zero and integer division throws
    // ArithmeticException.
    int remainWidth = (viewportWidth - colWidth) / (getModel().getColumnCount() - 1);
    // Walks the column model by position, so getColumns() must list columns in the table's own
    // order.
    int ascending = 0;

    for( ProductGroupColumn col : getModel().getColumns() ) {
      if( shared == null ) {
        switch( col.columnType() ) {

          case EXCHANGE_GROUP_DESCRIPTION:{
            columnModel.getColumn(
                                  ascending++).setPreferredWidth(
                                                                 colWidth);
            break;
          }
          default:
            columnModel.getColumn(
                                  ascending++).setPreferredWidth(
                                                                 remainWidth);
        }
      } else {
        // With shared state set, only the first column is sized, to the shared width, before the
        // loop breaks.
        columnModel.getColumn(
                              ascending++).setPreferredWidth(
                                                             remainWidth);
        break;
      }
    }
  }

  /**
   * Share of viewport width given to the EXCHANGE_GROUP_DESCRIPTION column; subclasses may
   * override it.
   */
  protected float getColumnWidthRatio() {
    return 0.2f;
  }
}
