package talrenex;

import javax.swing.ListModel;

/**
 * A list of table columns that a layout panel edits: columns are switched on or off and moved by
 * their index in the list, and the edited collection is handed back when the edit is applied.
 */
public interface ColumnEditorModel extends ListModel {
   Object getColumnCollection();

   void toggleColumn(int index);

   boolean moveColumnUp(int index);

   boolean moveColumnDown(int index);

   boolean hasHiddenColumns();

   boolean isActive();

   void setActive(boolean active);
}
