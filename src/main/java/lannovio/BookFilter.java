package lannovio;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jcolumn.Column;

/**
 * Which columns of a book's layout its table leaves out: the order and bid columns that the book
 * does not make available. No column is left out until one is excluded.
 */
public class BookFilter
{
    private final Set<Integer> excluded = new CopyOnWriteArraySet<Integer>();

    /** Leaves the column out of the table. */
    public void exclude(Column column)
    {
        excluded.add(Integer.valueOf(column.getKey()));
    }

    /** Shows the column again. */
    public void include(Column column)
    {
        excluded.remove(Integer.valueOf(column.getKey()));
    }

    public boolean isExcluded(Column column)
    {
        return excluded.contains(Integer.valueOf(column.getKey()));
    }
}
