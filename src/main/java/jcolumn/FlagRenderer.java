/*
 * Shows a flag icon on active rows that pass isRowVisible, with the flag tag as tooltip. It has no
 * secondary text, and its cell text is blank in views with custom fields.
 */
package jcolumn;

import javax.swing.Icon;

import trader.common.IconCatalog;
import trader.common.tag.TagType;

final class FlagRenderer extends ColumnRenderer {
    private FlagRenderer() {
        super(null);
    }

    @Override
    protected Icon getIcon(TableRow row, CellView view) {
        return IconCatalog.FLAG.icon();
    }

    @Override
    protected boolean appliesTo(TableRow row, CellView view) {
        boolean result = row.isActive(true);
        String[] flags = Column.guardFlags();
        if (flags == null) {
            if (!result) return false;
            // The row must be active before the isRowVisible checks on instrument, security and
            // contract are made.
            result = isRowVisible(row);
        }
        if (flags == null) return result;
        if (result) return true;
        return false;
    }

    @Override
    protected String getTooltip(TableRow row) {
        // Rechecks visibility, so rows that fail isRowVisible get no tooltip.
        return isRowVisible(row) ? TagType.FLAG_TOOLTIP.label() : null;
    }

    @Override
    protected String getCellText(RenderOptions options, TableRow row, CellView view) {
        // Views with custom fields get empty text, so the icon stands alone.
        return view.hasCustomFields() ? "" : super.getCellText(options, row, view);
    }

    @Override
    public String getSecondaryText(String text, RenderOptions options, TableRow row, CellView view) {
        return null;
    }

    FlagRenderer(RendererKey key) {
        this();
    }
}
