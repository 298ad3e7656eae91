package feature.bot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** The keys of an answer that the comparison did not check, with the values found under them. */
class ComparisonResult {
    private final Map<KeyPath, Collection<ValueEntry>> mismatches = new LinkedHashMap<>();

    void add(KeyPath path, ValueEntry entry) {
        mismatches.computeIfAbsent(path, p -> new ArrayList<>()).add(entry);
    }

    static Map<KeyPath, Collection<ValueEntry>> getMismatches(ComparisonResult result) {
        return result.mismatches;
    }
}
