package jtable.export;

import java.awt.Component;
import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Map;

import jclient.Position;
import jclient.PositionModel;

import jcolumn.Column;

/**
 * Writes the rows of a table to CSV: a header line of the column titles, then one line per row.
 * A column's title is its entry in the column map, or its header text.
 */
public abstract class TableExporter {
    private final Component view;
    private final Map<?, ?> columnMap;

    protected TableExporter(Component view, Map<?, ?> columnMap) {
        this.view = view;
        this.columnMap = columnMap;
    }

    public Component getView() {
        return view;
    }

    /** @return the columns to export, in order */
    protected abstract Column[] getColumns(PositionModel model);

    public void export(PositionModel model, List<Position> rows, Writer out) throws IOException {
        Column[] columns = getColumns(model);
        for (int i = 0; i < columns.length; i++) {
            Object title = columnMap == null ? null : columnMap.get(columns[i]);
            field(out, i, title != null ? title.toString() : columns[i].getHeaderText());
        }
        out.write("\n");
        for (Position row : rows) {
            for (int i = 0; i < columns.length; i++) {
                Object value = columns[i].getValue(row);
                field(out, i, value == null ? "" : value.toString());
            }
            out.write("\n");
        }
        out.flush();
    }

    /** Writes a field, quoted when it holds a comma, a quote or a line break. */
    private static void field(Writer out, int index, String text) throws IOException {
        if (index > 0) {
            out.write(',');
        }
        if (text.indexOf(',') >= 0 || text.indexOf('"') >= 0 || text.indexOf('\n') >= 0) {
            out.write('"');
            out.write(text.replace("\"", "\"\""));
            out.write('"');
        } else {
            out.write(text);
        }
    }
}
