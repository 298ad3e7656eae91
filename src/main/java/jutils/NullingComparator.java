/*
 * Passes both arguments to the owner's compareValues, replacing any argument that is not of the
 * owner's data type with null.
 */
package jutils;

import java.util.Comparator;

class NullingComparator implements Comparator {
    final TypedComparator owner;

    NullingComparator(TypedComparator typedComparator) {
        this.owner = typedComparator;
    }

    @Override
    public int compare(Object o1, Object o2) {
        Object[] objs = {o1, o2};

        for (int i = 0; i < objs.length; i++) {
            // Null arguments pass through unchanged, so compareValues must accept null on either
            // side.
            if (objs[i] != null && !TypedComparator.dataTypeOf(owner).isAssignableFrom( objs[i].getClass() ) ) {
                objs[i] = null;
            }
        }
        return owner.compareValues(objs[0], objs[1]);
    }
}
