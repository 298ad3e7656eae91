package feature.pb.ui.sidecar;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import scanner.filter.AbstractField;
import scanner.filter.ComboField;
import scanner.filter.ComboValues;

/**
 * The sidecar's editor of a list filter: the codes of the list values that are selected, in the
 * order they were selected. A list field with known values accepts only codes that it offers.
 */
public class SidecarFilterEditor {
    private final AbstractField field;
    private final Set<String> selected = new LinkedHashSet<String>();

    public SidecarFilterEditor(AbstractField field) {
        this.field = field;
    }

    public AbstractField getField() {
        return field;
    }

    /** Selects the value of the code; false when the list does not offer it. */
    public boolean select(String code) {
        ComboValues values = field instanceof ComboField ? ((ComboField) field).getValues() : null;
        if (values != null && !values.isEmpty() && values.findByCode(code) == null) {
            return false;
        }
        return selected.add(code);
    }

    public void clear() {
        selected.clear();
    }

    public List<String> getSelectedCodes() {
        return new ArrayList<String>(selected);
    }
}
