package feature.company.fundamentals.data;

/**
 * One reported period of a statement: its kind, heading, description and footnote.
 */
public class DataRow {

    private final RowType rowType;
    private final RowLabel label;
    private final String description;
    private final String noteLabel;
    private final RowNote note;

    public DataRow(RowType rowType, RowLabel label, String description, String noteLabel, RowNote note) {
        this.rowType = rowType;
        this.label = label;
        this.description = description;
        this.noteLabel = noteLabel;
        this.note = note;
    }

    public RowType getRowType() {
        return rowType;
    }

    public RowLabel getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getNoteLabel() {
        return noteLabel;
    }

    public RowNote getNote() {
        return note;
    }
}
