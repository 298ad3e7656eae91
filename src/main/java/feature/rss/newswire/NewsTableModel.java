package feature.rss.newswire;

import feature.rss.NewsItem;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The news items of a table, one a row, and the status of their loading.
 */
public class NewsTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;
    private final List<NewsItem> rows = new ArrayList<NewsItem>();
    private NewsStatus status = NewsStatus.NONE;

    public List<NewsItem> getRows() {
        return rows;
    }

    /** Replaces the rows and tells the table. */
    public void setRows(List<? extends NewsItem> items) {
        rows.clear();
        rows.addAll(items);
        fireTableDataChanged();
    }

    public NewsStatus getStatus() {
        return status;
    }

    public void setStatus(NewsStatus status) {
        this.status = status == null ? NewsStatus.NONE : status;
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    /** The one column shows the title. */
    @Override
    public Object getValueAt(int row, int column) {
        return rows.get(row).getTitle();
    }
}
