package talrenex;

/**
 * The rows of one combo execution: its parent row and its legs, found by the combo's key.
 */
public class RowGroup {
    private final ExecKey key;
    private final RowList rows = new RowList();

    public RowGroup(ExecKey key) {
        this.key = key;
    }

    public ExecKey getKey() {
        return key;
    }

    public RowList getRows() {
        return rows;
    }
}
