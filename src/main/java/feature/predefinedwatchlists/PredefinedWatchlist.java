/*
 * Models one named, predefined watchlist: its translated name and title, a lookup code, a column
 * layout and the latest contracts loaded for it. The constructor derives the id from the
 * untranslated name and falls back to the default layout when no columns are given.
 * updateContracts stores a contract set and timestamps it, and isStale measures that timestamp
 * against a 12-hour window. applyToColumns pushes the layout onto a TickerColumns table in a fixed
 * sequence: order, then formats, then titles.
 */
package feature.predefinedwatchlists;

import java.util.concurrent.TimeUnit;

import feature.watchlist.ContentItem;

import jcolumn.FormattableColumn;
import jcolumn.LayoutColumns;
import jcolumn.LayoutConstants;
import jcolumn.TickerColumn;
import jcolumn.TickerColumns;

import ji18n.Language;

import jutils.CalendarWrapper;
import jutils.Log;

import scanner.Column;
import scanner.Columns;
import scanner.Contracts;

public class PredefinedWatchlist implements ContentItem {
    /**
     * Declared before EMPTY because static fields initialize in declaration order, and EMPTY's
     * constructor must receive an already-built default layout rather than null.
     */
    private static final Columns DEFAULT_COLUMNS = buildDefaultColumns();
    /**
     * Sentinel returned by the store's lookups when nothing matches; callers compare against it by
     * identity.
     */
    public static final PredefinedWatchlist EMPTY = new PredefinedWatchlist(Log.EMPTY_STRING, Log.EMPTY_STRING, Log.EMPTY_STRING, PredefinedWatchlist.DEFAULT_COLUMNS);

    private final String name;
    private final String title;
    private final String code;
    private final int id;
    private final Columns columns;

    /**
     * Starts at zero, so isStale reports true until the first updateContracts call.
     */
    private long lastUpdateTime;
    private Contracts contracts;

    @Override public String getName() {
        return name;
    }

    @Override public void setDescription(String description) {

    }

    @Override public Integer getId() {
        return id;
    }

    @Override public String getSource() {
        return null;
    }

    public String getTitle() {
        return title;
    }
    public String getCode() {
        return code;
    }
    public Columns getColumns() {
        return columns;
    }
    public Contracts getContracts() {
        return contracts;
    }

    public int getColumnCount() {
        return columns.countColumns();
    }

    /**
     * The id hashes the raw name before translation, so lists sharing a name share an id; an empty
     * title falls back to the name, e.g. name "Top", title "" gives title translate("Top").
     */
    public PredefinedWatchlist(String name, String title, String code, Columns columns) {
        this.name = Language.translate(name);
        this.title = Language.translate(Log.isEmpty(title) ? name : title);
        this.code = code;
        this.id = name.hashCode();
        this.columns = Log.isNull(columns) ? DEFAULT_COLUMNS : columns;
        this.contracts = Contracts.NONE;
    }

    public void updateContracts(Contracts contracts) {
        lastUpdateTime = CalendarWrapper.currentTimeMillis();
        this.contracts = contracts;
    }

    public String getSortOrder() {
        // Anything other than "asc" or "desc" yields an empty sort order.
        return Log.equalText(columns.getSortDirection(), "asc") ? "asc" : Log.equalText(columns.getSortDirection(), "desc") ? "desc" : Log.EMPTY_STRING;
    }

    /**
     * One id per column, in the layout's own order.
     */
    public int[] getColumnIds() {
        int[] ids = new int[columns.size()];
        for (int i = 0; i < columns.size(); i++) {
            ids[i] = columns.get(i).getId();
        }
        return ids;
    }

    /**
     * Strictly greater: an update exactly 12 hours ago is still fresh, 13 hours ago is stale.
     */
    public boolean isStale() {
        return CalendarWrapper.currentTimeMillis() - lastUpdateTime > TimeUnit.HOURS.toMillis(12);
    }

    /**
     * Ordering runs first so every listed column is shown before formats and titles are set on it.
     */
    public void applyToColumns(TickerColumns tickerColumns) {
        applyOrder(tickerColumns);
        applyFormats(tickerColumns);
        applyTitles(tickerColumns);
    }

    /**
     * Columns with an empty title keep their current header, and only table entries that are
     * TickerColumns are renamed.
     */
    public void applyTitles(TickerColumns tickerColumns) {
        for (Column column : columns) {
            if (Log.isEmpty(column.getTitle())) {
                continue;
            }
            jcolumn.Column jColumn = tickerColumns.getColumn(column.getId());
            if (jColumn instanceof TickerColumn) {
                TickerColumn tickerColumn = (TickerColumn) tickerColumns.getColumn(column.getId());
                tickerColumn.setTitle(Language.translate(column.getTitle()));
            }
        }
    }

    /**
     * Every listed column is shown, but only visible ones are moved. Example: A leading, B pinned,
     * C plain, D pinned gives positions A0, B1, D2, C3, keeping layout order within each group.
     */
    public void applyOrder(TickerColumns tickerColumns) {
        for (Column column : columns) {
            tickerColumns.showColumn(column.getId());
        }
        int order = 0;

        // Visible columns are placed in three passes: leading columns, pinned columns, then the rest
        for (Column column : columns) {
            if (column.isVisible() && Log.contains(LayoutColumns.leadingColumnIds, column.getId())) {
                tickerColumns.moveColumn(column.getId(), order++);
            }
        }
        for (Column column : columns) {
            if (column.isVisible() && !Log.contains(LayoutColumns.leadingColumnIds, column.getId()) && column.isPinned()) {
                tickerColumns.moveColumn(column.getId(), order++);
            }
        }
        for (Column column : columns) {
            if (column.isVisible() && !Log.contains(LayoutColumns.leadingColumnIds, column.getId()) && !column.isPinned()) {
                tickerColumns.moveColumn(column.getId(), order++);
            }
        }
    }

    /**
     * Table entries that are not FormattableColumn keep their current format.
     */
    public void applyFormats(TickerColumns tickerColumns) {
        for (Column column : columns) {
            jcolumn.Column jColumn = tickerColumns.getColumn(column.getId());
            if (jColumn instanceof FormattableColumn) {
                ((FormattableColumn) tickerColumns.getColumn(column.getId())).setFormat(column.getFormat());
            }
        }
    }

    /**
     * One plain Column per default id, in the order LayoutConstants lists them.
     */
    public static Columns buildDefaultColumns() {
        Columns tmpColumns = new Columns();
        for (int LO : LayoutConstants.defaultColumnIds) {
            tmpColumns.add(new Column(LO));
        }
        return tmpColumns;
    }
}
