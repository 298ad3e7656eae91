package trader.common.ui;

import java.util.List;

/**
 * A combo box model over a list of values (see {@link ListComboBoxModel}), under the name that
 * the filter fields use.
 */
public class ListComboModel<T> extends ListComboBoxModel<T> {

    public ListComboModel(List<T> items) {
        super(items);
    }
}
