package talrenex;

/**
 * Told of a click on a value cell of an execution table (the trailing key column): the value
 * clicked, as the cell shows it.
 */
public interface ValueClickListener {
    void onValueClick(String value);
}
