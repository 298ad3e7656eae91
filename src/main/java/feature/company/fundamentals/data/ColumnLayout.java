package feature.company.fundamentals.data;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The lines of each statement, in the order they are shown.
 */
public class ColumnLayout {

    private final Map<AnalysisScope, List<ColumnDef>> columns = new EnumMap<AnalysisScope, List<ColumnDef>>(AnalysisScope.class);

    public synchronized void add(AnalysisScope scope, ColumnDef column) {
        List<ColumnDef> list = columns.get(scope);
        if (list == null) {
            list = new ArrayList<ColumnDef>();
            columns.put(scope, list);
        }
        list.add(column);
    }

    /** The lines of the statement; none for a statement without lines. */
    public synchronized List<ColumnDef> getColumns(AnalysisScope scope) {
        List<ColumnDef> list = columns.get(scope);
        return list == null ? new ArrayList<ColumnDef>() : new ArrayList<ColumnDef>(list);
    }
}
