package elrelin;

import javax.swing.JList;

/**
 * The list of a filter column: the values of the column that the definitions have.
 */
public class DefinitionListView extends JList<Object> {

    /** @return the selected value, or null when none is selected */
    public Object selectedItem() {
        return getSelectedValue();
    }
}
