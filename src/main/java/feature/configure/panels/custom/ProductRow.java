package feature.configure.panels.custom;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import jfix.SecurityType;

/**
 * One underlying product of the universe definition: whether it is in the universe, which of its
 * derivative products are, and the whole-row check box.
 */
public class ProductRow {
  private final SecurityType product;
  private final Set<SecurityType> derivatives;
  private final Set<SecurityType> selected = new HashSet<SecurityType>();
  private boolean checked;
  private boolean all;

  public ProductRow(SecurityType product, SecurityType... derivatives) {
    this.product = product;
    this.derivatives = new HashSet<SecurityType>(Arrays.asList(derivatives));
  }

  public SecurityType getProduct() {
    return product;
  }

  /** The underlying itself is in the universe. */
  public boolean getChecked() {
    return checked;
  }

  void setChecked(boolean checked) {
    this.checked = checked;
  }

  /** The whole-row check box. */
  public boolean isAll() {
    return all;
  }

  public boolean isSelected(SecurityType derivative) {
    return selected.contains(derivative);
  }

  void setSelected(SecurityType derivative, boolean state) {
    if (state) {
      selected.add(derivative);
    } else {
      selected.remove(derivative);
    }
  }

  /** The underlying column applies to every row; a derivative column to the rows that have that derivative. */
  public static boolean isApplicable(ProductRow row, ProductUniverseDefinitionPanel.Columns column) {
    switch (column.columnType()) {
      case UNDERLYING:
        return true;
      case DERIVATIVE:
        return row.derivatives.contains(column.supportedProduct());
      default:
        return false;
    }
  }

  /** The whole-row check box follows the checked state. */
  public static void applyToggle(ProductRow row, boolean checked) {
    row.all = checked;
  }
}
