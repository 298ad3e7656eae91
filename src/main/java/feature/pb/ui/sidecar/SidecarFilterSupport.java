package feature.pb.ui.sidecar;

import java.util.regex.Pattern;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.ListFilter;

/**
 * Moves the values of a list filter between an advanced filter and a sidecar editor. The
 * advanced filter holds a list's selection as its values' codes joined by the field's separator
 * ("|" when the field names none).
 */
public final class SidecarFilterSupport {
    static final String LIST_SEPARATOR = "|";

    private SidecarFilterSupport() {
    }

    public static SidecarFilterEditor createEditor(ListFilter filter) {
        return new SidecarFilterEditor(filter.getField());
    }

    /** Selects in the editor the values that the advanced filter holds for the list's field. */
    public static void loadValues(SidecarFilterEditor editor, ListFilter filter, AdvancedFilter advancedFilter) {
        editor.clear();
        if (filter.getField() == null) {
            return;
        }
        String value = advancedFilter.getValue(filter.getField().getCode());
        if (Log.isEmpty(value)) {
            return;
        }
        for (String code : value.split(Pattern.quote(separator(filter)))) {
            if (Log.isNotEmpty(code.trim())) {
                editor.select(code.trim());
            }
        }
    }

    /**
     * Puts the editor's selection into the advanced filter under the list field's code; no
     * selection removes the code. With encode the value goes through the code's encoder (a value
     * the user chose), else it is put as it is (a value read from the filter).
     */
    public static void applyValues(SidecarFilterEditor editor, ListFilter filter, AdvancedFilter advancedFilter, boolean encode) {
        if (filter.getField() == null) {
            return;
        }
        String code = filter.getField().getCode();
        String value = Log.join(separator(filter), editor.getSelectedCodes());
        if (encode) {
            advancedFilter.applyValue(code, value);
        } else {
            advancedFilter.setValue(code, value);
        }
    }

    private static String separator(ListFilter filter) {
        String separator = filter.getField().getSeparator();
        return Log.isEmpty(separator) ? LIST_SEPARATOR : separator;
    }
}
