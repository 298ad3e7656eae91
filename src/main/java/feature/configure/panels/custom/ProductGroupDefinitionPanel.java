package feature.configure.panels.custom;

/**
 * The kinds of column that a product group table shows: the description of the exchange group,
 * then one check-box column per supported product.
 */
public final class ProductGroupDefinitionPanel {

  public enum ColumnType {
    EXCHANGE_GROUP_DESCRIPTION,
    PRODUCT
  }

  private ProductGroupDefinitionPanel() {
  }
}
