package jalrotor.summary;

import java.util.ArrayList;
import java.util.Observer;

import jtable.row.JtsTableLayout;

/**
 * The layout of an account summary table: its columns in order, each shown or hidden, and the
 * keys of its rows. It follows what it observes (the values the summary shows).
 */
@SuppressWarnings("deprecation")
public abstract class SummaryLayout extends JtsTableLayout implements Observer {

    /** Shows or hides the column at the index. */
    public abstract void toggleColumn(int idx);

    /** Takes the columns again from what the summary shows. */
    public abstract void refreshColumns();

    /** The keys of the summary's rows, in order. */
    public abstract ArrayList getRowKeys();

    /** Tells the tables of the layout that the columns first to last changed. */
    protected void fireColumnsChanged(int first, int last) {
        refresh();
    }
}
