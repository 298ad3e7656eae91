package trader.option.combo;

import jtable.basic.TableModel2;
import jtable.row.JtsTableLayout;

/**
 * The columns of a combo legs table, in order, under the key the layout is saved by
 * ({@link feature.configure.plugins.generic.LayoutKeys#COMBO} for the combo window). Tables take
 * their column model from the shown columns; a layout with a header menu lets the user hide
 * columns from the table header.
 */
public class OptionComboLayout extends JtsTableLayout {
   private static final long serialVersionUID = 1L;

   private final String key;
   private final boolean headerMenu;

   public OptionComboLayout(String key_, boolean headerMenu_) {
      key = key_;
      headerMenu = headerMenu_;
   }

   /** @return the key the layout is saved by, which also picks its column help */
   public String getKey() {
      return key;
   }

   @Override
   public String layoutName() {
      return key;
   }

   /** @return true when the table header offers the column menu */
   public boolean hasHeaderMenu() {
      return headerMenu;
   }

   /** @return the shown columns, in order, as a table model takes them */
   public TableModel2 getColumnModel() {
      return getColumnList();
   }
}
