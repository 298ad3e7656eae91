package feature.company;

import jfix.SecurityType;

/**
 * The filter of the company search's result tables: the security type that the rows must have,
 * or none for every row.
 */
class TypeFilter {

    /** Lets every row pass. */
    static final TypeFilter ALL = new TypeFilter(null);

    private final SecurityType type;

    TypeFilter(SecurityType type) {
        this.type = type;
    }

    boolean accepts(SecurityType rowType) {
        return type == null || type == rowType;
    }

    /** A row listed under several types passes when one of them does. */
    boolean acceptsAny(Iterable<SecurityType> rowTypes) {
        if (type == null) {
            return true;
        }
        for (SecurityType rowType : rowTypes) {
            if (rowType == type) {
                return true;
            }
        }
        return false;
    }
}
