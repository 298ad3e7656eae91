package elrelin;

/**
 * Sorts the rows of a definition table when its header is clicked.
 */
public interface SortHandler {
    /** @param modelColumn the model index of the clicked column, -1 right of the last column */
    void sortByColumn(int modelColumn);
}
