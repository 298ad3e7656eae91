/*
 * Keeps each column's width and position for one table as text entries in two maps, and moves them
 * between those maps and a live RsiReport. saveLayout reads every visible column's current width,
 * and its view position when the header allows reordering, creating the maps if needed.
 * restoreLayout applies widths first and then reorders columns. Both build keys the same way: the
 * model's column id, or the index as text, prefixed with "column_", normalized, then suffixed with
 * ":w" for width or ":o" for position.
 */
package belvalio;

import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import jclicktrader.ClickTraderTable;

import jtable.basic.RsiReport;
import jtable.layout.ContentRow;

import veldaren.Constants;

import jutils.Log;

import mivalia.Xmlable;

/**
 * hold configuration for one table/grid.
 */
public class TableConfiguration extends ExtendedConfiguration implements Xmlable {
    /**
     * A width of -1 means none was found; ordinalAt also returns -1 when there is no default, so
     * such a column keeps its current preferred width.
     */
    private static final int WIDTH_UNKNOWN = -1;

    private ColumnWidthsMap m_columnWidths;
    private ColumnOrdinalsMap m_columnOrdinals;

    public TableConfiguration() {
    }

    public void setColumnWidths(final ColumnWidthsMap widths) {
        m_columnWidths = widths;
    }

    public void setColumnOrdinals(final ColumnOrdinalsMap ordinals) {
        m_columnOrdinals = ordinals;
    }

    /**
     * restore column widths and column order from stored layout
     */
    public void restoreLayout(final RsiReport table) {
        applyColumnWidths(table);
        applyColumnOrder(table);
    }

    /**
     * Adds to the existing maps without clearing them, so entries for columns that no longer exist
     * stay stored.
     */
    public void saveLayout(final RsiReport table) {
        initMaps();

        for (int col = 0; col < table.getColumnCount(); col++) {
            // The result is the view index, despite the variable's name; a negative value means
            // the column is not shown, so it is skipped. The view index is what gets stored as the
            // ordinal. For example, model column 2 shown first is stored as "0".
            int modelColumn = table.convertColumnIndexToView(col);
            if (modelColumn < 0) {
                continue;
            }
            final TableColumn column = table.getColumnModel().getColumn(modelColumn);
            // A ClickTraderTable maps the header value to its own column number, and -1 skips the
            // column; other tables key by the model index.
            int nColumn = (table instanceof ClickTraderTable) ?
                    ((ClickTraderTable) table).getColumnNumber(column.getHeaderValue()) : col;
            if (nColumn == -1) {
                continue;
            }
            String key = columnIdentifier(table.getModel(), nColumn);
            key = columnSettingKey(key);
            m_columnWidths.put(widthKey(key), "" + column.getWidth());
            if (table.getTableHeader().getReorderingAllowed()) {
                m_columnOrdinals.put(ordinalKey(key), "" + modelColumn);
            }
        }
    }

    private void applyColumnWidths(final RsiReport table) {
        for (int col = 0; col < table.getColumnCount(); col++) {
            // The stored key and the default width both use the model index, while the TableColumn
            // is fetched by its view index.
            final int columnModelIndex = table.convertColumnIndexToView(col);
            if (columnModelIndex < 0) {
                continue;
            }
            String columnIdentifier = columnIdentifier(table.getModel(), col);
            columnIdentifier = columnSettingKey(columnIdentifier);
            final TableColumn column = table.getColumnModel().getColumn(columnModelIndex);
            final int ordinal = ordinalAt(col, table.defaultColumnWidths());
            applyColumnWidth(column, widthKey(columnIdentifier), ordinal);
        }
    }

    private void applyColumnOrder(final RsiReport table) {
        // Ordinals are only written when reordering is allowed, so none are applied otherwise.
        boolean reorderingAllowed = table.getTableHeader().getReorderingAllowed();
        if (!reorderingAllowed) {
            return;
        }
        String[] columnOrder = new String[table.getColumnCount()];
        int[] savedOrder = new int[table.getColumnCount()];
        for (int nModelColumn = 0; nModelColumn < table.getColumnCount(); nModelColumn++) {
            savedOrder[nModelColumn] = 0;
            columnOrder[nModelColumn] = table.getModel().getColumnName(nModelColumn);

            String columnIdentifier = columnIdentifier(table.getModel(), nModelColumn);
            columnIdentifier = columnSettingKey(columnIdentifier);
            final String key = ordinalKey(columnIdentifier);
            if ((null != m_columnOrdinals) && m_columnOrdinals.containsKey(key)) {
                try {
                    // A missing or unparsable ordinal leaves position 0 for that column.
                    savedOrder[nModelColumn] = Integer.parseInt(m_columnOrdinals.get(key));
                } catch (Exception e) {
                    Log.err(e);
                }
            }
        }

        moveColumnsToOrder(table, savedOrder, columnOrder);
    }

    // for each target position, move the column whose saved ordinal matches it there
    private void moveColumnsToOrder(final RsiReport table, final int[] savedOrder, final String[] columnOrder) {
        int nColumnCount = table.getColumnModel().getColumnCount();

        // Columns are matched by name, so with duplicate names the first current match is the one
        // moved. Only the first source whose saved ordinal equals the target is used, and targets
        // with no source are skipped. Example: columns A and B saved as {1,0}. Target 0 finds B at
        // position 1 and moves it to 0. Target 1 then finds A already at 1, so nothing moves.
        for (int nTgtIndex = 0; nTgtIndex < savedOrder.length; nTgtIndex++) {
            for (int nSrcIndex = 0; nSrcIndex < savedOrder.length; nSrcIndex++) {
                if (nTgtIndex == savedOrder[nSrcIndex]) {
                    for (int nCurIndex = 0; nCurIndex < nColumnCount; nCurIndex++) {
                        if (columnOrder[nSrcIndex].equals(table.getColumnName(nCurIndex))) {
                            if (nTgtIndex != nCurIndex) {
                                table.getColumnModel().moveColumn(nCurIndex, nTgtIndex);
                            }

                            break;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * A stored width wins. If it is absent or fails to parse, the default is used. If that is also
     * -1, the column is left untouched.
     */
    private void applyColumnWidth(final TableColumn column, final String columnId, final int defaultWidth) {
        int preferredWidth = WIDTH_UNKNOWN;
        initMaps();
        preferredWidth = m_columnWidths.containsKey(columnId) ? parseWidth(m_columnWidths.get(columnId)) : WIDTH_UNKNOWN;

        if (preferredWidth == WIDTH_UNKNOWN) {
            preferredWidth = defaultWidth;
        }

        if (preferredWidth != WIDTH_UNKNOWN) {
            column.setPreferredWidth(preferredWidth);
        }
    }

    private int parseWidth(final String s) {
        int width = WIDTH_UNKNOWN;
        try {
            width = Integer.parseInt(s);
        } catch (Exception e) {
            Log.err(e);
        }
        return width;
    }

    private int ordinalAt(final int col, final int[] defaultOrder) {
        // The empty constant is compared by identity; any other empty array still yields -1
        // through the range check below.
        if ((null == defaultOrder) || (Constants.EMPTY_INT_ARRAY == defaultOrder)) {
            return -1;
        }

        final int width = (col < 0) ? -1 : ((col < defaultOrder.length) ? defaultOrder[col] : -1);
        return width;
    }

    private static String widthKey(final String columnId) {
        return columnId + ":w";
    }

    private static String ordinalKey(final String columnId) {
        return columnId + ":o";
    }

    private static String columnSettingKey(final String columnId) {
        // Example: " Price " becomes "column_Price" before normalization.
        String key = "column_" + columnId.trim();
        return WindowsSettings.normalizeName(key);
    }

    private String columnIdentifier(final TableModel model, final int modelColumn) {
        // Without ContentRow the key is the index as text, so it follows a column's position in
        // the model rather than the column itself.
        return (model instanceof ContentRow) ?
                ((ContentRow) model).getColumnId(modelColumn) :
                "" + modelColumn;
    }

    private void initMaps() {
        if (null == m_columnWidths) {
            m_columnWidths = new ColumnWidthsMap();
        }

        if (null == m_columnOrdinals) {
            m_columnOrdinals = new ColumnOrdinalsMap();
        }
    }

    @Override
    public String getTypeName() {
        return "TableConfiguration";
    }
}
