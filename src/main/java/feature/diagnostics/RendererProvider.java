package feature.diagnostics;

import javax.swing.table.TableCellRenderer;

/** Picks the renderer of a diagnostics column by its model index. */
interface RendererProvider {
    TableCellRenderer getRenderer(int modelIndex);
}
