package feature.configure.panels.custom;

import jfix.SecurityType;

/**
 * The columns of the product universe definition table: the product, a check box for the whole
 * row, the underlying itself, then one check box per derivative product.
 */
public final class ProductUniverseDefinitionPanel {

  public enum ColumnType {
    DESCRIPTION,
    IMUL,
    UNDERLYING,
    DERIVATIVE
  }

  public enum Columns {
    PRODUCT("Product", ColumnType.DESCRIPTION, null),
    ALL("All", ColumnType.IMUL, null),
    UNDERLYING("Underlying", ColumnType.UNDERLYING, null),
    OPTIONS(SecurityType.OPT),
    FUTURES(SecurityType.FUT),
    FUTURE_OPTIONS(SecurityType.FOP),
    WARRANTS(SecurityType.WAR);

    private final String title;
    private final ColumnType columnType;
    private final SecurityType product;

    Columns(SecurityType product) {
      this(product.getDisplayName(), ColumnType.DERIVATIVE, product);
    }

    Columns(String title, ColumnType columnType, SecurityType product) {
      this.title = title;
      this.columnType = columnType;
      this.product = product;
    }

    public String getTitle() {
      return title;
    }

    public ColumnType columnType() {
      return columnType;
    }

    /** The derivative product of the column; null for the other columns. */
    public SecurityType supportedProduct() {
      return product;
    }

    /** The column at the table index; null outside the table. */
    public static Columns getColumn(int index) {
      Columns[] all = values();
      return index < 0 || index >= all.length ? null : all[index];
    }
  }

  private ProductUniverseDefinitionPanel() {
  }
}
