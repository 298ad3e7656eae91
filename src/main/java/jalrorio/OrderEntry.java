package jalrorio;

import javax.swing.table.DefaultTableColumnModel;

/**
 * The columns of a base table (see BaseTable): the table fills them from its model when it is made
 * to create its columns itself.
 */
public class OrderEntry extends DefaultTableColumnModel {
  private static final long serialVersionUID = 1L;
}
