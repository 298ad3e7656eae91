package feature.calendars.unified.ui.meta;

/**
 * A group heading over table columns: its label and the indices of the columns it spans.
 */
public class ColumnGroup {

    private final String label;
    private final Integer[] columns;

    public ColumnGroup(String label, Integer[] columns) {
        this.label = label;
        this.columns = columns;
    }

    public String getLabel() {
        return label;
    }

    public Integer[] getColumns() {
        return columns;
    }
}
