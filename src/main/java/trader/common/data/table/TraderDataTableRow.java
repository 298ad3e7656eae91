package trader.common.data.table;

/**
 * A row of a trading table whose values the user can edit; it remembers whether they were.
 */
public class TraderDataTableRow extends TableRow {
    private boolean m_modified;

    public TraderDataTableRow(Object model) {
        super(model);
    }

    public boolean isModified() {
        return m_modified;
    }

    public void setModified(boolean modified) {
        m_modified = modified;
    }
}
