/*
 * Builds the column layout for a bot scanner result on top of the base scanner layout, which is
 * given a BotScanRequest made from the scan parameters and the scanner content. The title,
 * subtitle and default-layout hooks all return null, and customizeColumns drops a fixed set of
 * column ids. buildLayout adds column 99, fills the layout from the content, can narrow it to 99
 * plus one selected column, and pads a layout left with a single column.
 */
package feature.bot.statemachine.commands;

import java.util.ArrayList;
import java.util.Iterator;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.TickerColumns;

import belvalio.ScannerContent;

import scanner.BaseScannerLayout;
import scanner.Columns;
import scanner.ScanParameterResponse;

class BotScannerLayout extends BaseScannerLayout {
    @Override
    protected Layout defaultLayout() {
        return null;
    }

    @Override
    protected String getTitle(ScannerContent scannerContent) {
        return null;
    }

    @Override
    protected String getSubtitle(ScannerContent scannerContent) {
        return null;
    }

    public BotScannerLayout(ScanParameterResponse scanParameterResponse, ScannerContent scannerContent) {
        super(null, new BotScanRequest(scannerContent, scanParameterResponse));
    }

    @Override
    protected void customizeColumns(TickerColumns tickerColumns) {
        tickerColumns.removeColumn(35);
        tickerColumns.removeColumn(36);
        tickerColumns.removeColumn(37);
        tickerColumns.removeColumn(4);
        tickerColumns.removeColumn(5);
    }

    public Layout buildLayout(boolean withSelectedColumn) {
        Layout layout = new Layout("BotScannerResult");
        // When Flags.current() returns non-null, the layout is returned right after fillLayout,
        // skipping both the selected-column narrowing and the padding below.
        int[] flags = Flags.current();
        layout.tickerColumns().addColumn(99);
        fillLayout(layout, true, getSource().getContent());
        if (flags != null) {
            return layout;
        }
        if (withSelectedColumn) {
            Columns selected = getSource().getContent().getSettings().getColumns();
            // No settings column, or a selected id of zero or less, leaves the filled columns as
            // they are.
            if (selected != null && selected.getColumnId() > 0) {
                Column existing = layout.tickerColumns().findColumn(selected.getColumnId());
                // The selected column is added only when missing, so it is never present twice.
                if (existing == null) {
                    layout.tickerColumns().addColumn(selected.getColumnId());
                }
                // The lookup is repeated after the possible add; if it still finds nothing, no
                // columns are removed.
                Column column = layout.tickerColumns().findColumn(selected.getColumnId());
                if (column != null) {
                    // keep only column 99 and the selected column
                    ArrayList<Integer> columnIds = new ArrayList<>();
                    Iterator<Column> iterator = layout.tickerColumns().iterator();
                    while (iterator.hasNext()) {
                        Column next = iterator.next();
                        if (next.getId() != 99 && next.getId() != selected.getColumnId()) {
                            columnIds.add(Integer.valueOf(next.getId()));
                        }
                    }
                    // Ids are collected first and removed in a second pass so the column
                    // collection is not changed while its iterator is running.
                    Iterator<Integer> idIterator = columnIds.iterator();
                    while (idIterator.hasNext()) {
                        Integer columnId = idIterator.next();
                        layout.tickerColumns().removeColumn(columnId.intValue());
                    }
                }
            }
        }
        // For example, with withSelectedColumn false and only column 99 left, this adds 7, 8 and
        // 16 for four columns; with a selection that reduced the layout to one column, only 7 is
        // added.
        if (layout.tickerColumns().size() == 1) {
            layout.tickerColumns().addColumn(7);
            if (!withSelectedColumn) {
                layout.tickerColumns().addColumn(8);
                layout.tickerColumns().addColumn(16);
            }
        }
        return layout;
    }
}
