package jalrotor.summary;

/**
 * A row of an account summary that holds the text of each of its columns, as the summary shows it.
 */
public class SummaryRow
{
    private final String[] cells;

    public SummaryRow(String... cells)
    {
        this.cells = cells;
    }

    /** The text of the column; null for a column the row has no text for. */
    public String getCellText(int column)
    {
        return column >= 0 && column < cells.length ? cells[column] : null;
    }
}
