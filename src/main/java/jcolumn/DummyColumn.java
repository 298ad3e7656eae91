package jcolumn;

/**
 * A column that only holds a place in a column list; it shows nothing and cannot be selected.
 */
public class DummyColumn extends Column {

    public DummyColumn(int id) {
        super(id);
    }
}
