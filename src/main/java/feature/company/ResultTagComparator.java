package feature.company;

import java.util.Comparator;

import jfix.FixTag;

/**
 * Orders the result tags of the company search for its filter bar: by the title of their type,
 * then by value.
 */
class ResultTagComparator implements Comparator<FixTag> {

    @Override
    public int compare(FixTag first, FixTag second) {
        int result = FixTag.describe(first.getType()).compareTo(FixTag.describe(second.getType()));
        return result != 0 ? result : first.getValue().compareTo(second.getValue());
    }
}
