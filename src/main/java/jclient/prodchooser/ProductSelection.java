package jclient.prodchooser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ids of the contracts selected in a product chooser.
 */
public class ProductSelection {

    private final List<String> selected;

    public ProductSelection(List<String> selected) {
        this.selected = new ArrayList<String>(selected);
    }

    /**
     * @return the selected contract ids, in selection order
     */
    public List<String> getSelected() {
        return Collections.unmodifiableList(selected);
    }
}
