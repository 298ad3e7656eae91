package feature.oats.table.column;

import feature.oats.data.OatsRecord;

import java.util.Comparator;

/**
 * Orders records by the id value their column shows; records without a value come first.
 */
class IdComparator implements Comparator {

    final AbstractIDColumn column;

    IdComparator(AbstractIDColumn column) {
        this.column = column;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object obj1, Object obj2) {
        Comparable v1 = obj1 instanceof OatsRecord ? column.getIdValue((OatsRecord) obj1) : null;
        Comparable v2 = obj2 instanceof OatsRecord ? column.getIdValue((OatsRecord) obj2) : null;
        if (v1 == null || v2 == null) {
            return v1 == v2 ? 0 : (v1 == null ? -1 : 1);
        }
        return v1.compareTo(v2);
    }
}
