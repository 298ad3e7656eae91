package jalrotor.summary;

import javax.swing.table.TableModel;

/**
 * The account summary as a window shows and prints it: its title and the table of its values.
 */
public class SummaryModel {

    private final String title;
    private final TableModel tableModel;

    public SummaryModel(String title, TableModel tableModel) {
        this.title = title;
        this.tableModel = tableModel;
    }

    public String getTitle() {
        return title;
    }

    /** The rows and columns of the summary. */
    public TableModel getTableModel() {
        return tableModel;
    }
}
