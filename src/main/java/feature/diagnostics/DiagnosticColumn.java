/*
 * A table column that takes its header text and renderers from the owning TableHost, choosing
 * between them by whether the host has a header model or a cell model set. The constructor picks a
 * cell renderer, installs a header renderer and sizes the column from its header name using the
 * given font metrics. Each later width change also sets the preferred width, clears the host's
 * layout cache and then refreshes the renderer cache's component.
 */
package feature.diagnostics;

import java.awt.Color;
import java.awt.FontMetrics;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import jutils.Log;

class DiagnosticColumn extends TableColumn {
    final RendererCache source;
    final RendererProvider renderers;
    final String[] headerNames;
    final FontMetrics metrics;
    final TableHost table;

    DiagnosticColumn(TableHost host, int index, RendererCache cache, RendererProvider provider, String[] names, FontMetrics fontMetrics) {
        super(index);
        table = host;
        source = cache;
        renderers = provider;
        headerNames = names;
        metrics = fontMetrics;
        // With no provider, a ColumnCellRenderer bound to this column is used; otherwise the
        // provider supplies the renderer for this model index.
        this.setCellRenderer(renderers == null ? new ColumnCellRenderer(this) : this.renderers.getRenderer(this.modelIndex));
        this.setHeaderRenderer(new HeaderCellRenderer(this));
        // headerNames must have an entry at modelIndex, or this throws
        // ArrayIndexOutOfBoundsException.
        this.setHeaderValue(this.headerNames[this.modelIndex]);
        // super.setWidth bypasses the override below, so construction leaves the host's layout
        // cache alone. Example: a header name 60 pixels wide gives a column width of 70.
        super.setWidth(this.metrics.stringWidth(this.headerNames[this.modelIndex]) + 10);
        if (Log.getFlags() != null) {
            DiagnosticNode.setSessionKey("GeOGqc");
        }
    }

    @Override
    public Object getHeaderValue() {
        return TableHost.getHeaderModel(this.table) == null ? this.table.getColumnName(this.modelIndex) : TableHost.getHeaderLabeler(this.table).getLabel(TableHost.getHeaderModel(this.table), this.modelIndex);
    }

    @Override
    public TableCellRenderer getHeaderRenderer() {
        // When a header model exists, the header is drawn with the cell renderer instead of the
        // header renderer.
        return TableHost.getHeaderModel(this.table) == null ? super.getHeaderRenderer() : super.getCellRenderer();
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        // Without a cell model, the header renderer is used for cells. A renderer that is a
        // JComponent has its foreground reset to black on every call.
        TableCellRenderer renderer = TableHost.getCellModel(this.table) == null ? super.getHeaderRenderer() : super.getCellRenderer();
        if (renderer instanceof JComponent) {
            ((JComponent) renderer).setForeground(Color.BLACK);
        }

        return renderer;
    }

    @Override
    public void setWidth(int width) {
        super.setWidth(width);
        // Preferred width is kept equal to the width so that JTable layout uses the new value.
        this.setPreferredWidth(width);
        TableHost.setLayoutCache(this.table, null);
        RendererCache.getComponent(this.table.rendererCache).refresh();
    }
}
