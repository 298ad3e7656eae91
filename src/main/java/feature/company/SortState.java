package feature.company;

/**
 * Whether the rows of a result model stand sorted: a filter puts them back in the order they came.
 */
class SortState {

    private boolean sorted;

    boolean isSorted() {
        return sorted;
    }

    void setSorted(boolean sorted) {
        this.sorted = sorted;
    }
}
