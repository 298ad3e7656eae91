package talrenex;

import veldaren.CheckBoxListModel;

/**
 * The model of a clickable check list: the check box list's model, under the name that the
 * column lists use.
 */
public class CheckListModel extends CheckBoxListModel {

    public CheckListModel(boolean multiple) {
        super(multiple);
    }
}
