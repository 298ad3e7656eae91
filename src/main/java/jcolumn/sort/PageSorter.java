package jcolumn.sort;

/**
 * The sort of a page: its primary key, or the page's default order when none is set.
 */
public class PageSorter {

    private Object primaryKey;

    public Object getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(Object key) {
        this.primaryKey = key;
    }

    /** True while the page keeps its default order. */
    public boolean isDefaultOrder() {
        return primaryKey == null;
    }
}
