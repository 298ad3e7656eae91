package feature.pb.ui.sidecar;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jutils.Log;

/**
 * Maps the values of a grouped combo selection to the combo codes they stand for: a grouped value
 * holds its codes joined by ",", and each code maps to the value that names it.
 */
public final class ComboCodeMapper {

    private ComboCodeMapper() {
    }

    public static Map<String, String> map(List<String> values) {
        Map<String, String> codes = new LinkedHashMap<>();
        for (String value : values) {
            for (String code : Log.splitToList(value, ",")) {
                codes.put(code, value);
            }
        }
        return codes;
    }
}
