package jcolumn;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;

import jclient.PositionRowNode;

import jcolumn.style.StyleDecoratedRenderer;

import ji18n.Language;

import jutils.Log;
import trader.common.ComponentFactory;
import trader.common.IconCatalog;

/**
 * Draws the delete icon ahead of the cell text, using a layout of its own instead of the base
 * render.
 */
final class DeleteRowRenderer extends ColumnRenderer {
    private DeleteRowRenderer() {
        super(null);
    }

    @Override
    protected boolean hasTwoLabels() {
        return true;
    }

    @Override
    protected Icon getIcon(TableRow row, CellView view) {
        return IconCatalog.DELETE_ROW.icon();
    }

    @Override
    protected boolean appliesTo(TableRow row, CellView view) {
        String[] flags = Column.guardFlags();
        // Only PositionRowNode rows that report themselves deletable get the icon.
        boolean result = row instanceof PositionRowNode;
        if (flags == null) {
            if (!result) return false;
            result = ((PositionRowNode)row).isDeletable();
        }
        if (flags == null) return result;
        if (result) return true;
        return false;
    }

    @Override
    protected String getTooltip(TableRow row) {
        return Language.get("Click_to_delete_underlying_row");
    }

    @Override
    protected boolean isRendered(TableRow row, CellView view) {
        return this.appliesTo(row, view);
    }

    @Override
    protected void render(RenderOptions options, TableRow row, CellView view) {
        String[] flags = Column.guardFlags();
        if (this.isRendered(row, view)) {
            // Icon label first, with empty text, then a 5-pixel strut, then the text; the base
            // two-label layout puts text before icon. No action flag or
            // EXCHANGE_CURRENCY_ACTION_KEY property is set on this label.
            ComponentFactory.style(view.addText("", this.getIcon(row, view), this.getTooltip(row)));
            view.panel().add(Box.createHorizontalStrut(5));
            // Reads the running renderAll count, so if an earlier renderer already matched this
            // cell, the placeholder replaces the text.
            String text = ColumnRenderer.getMatchCount() > 1 ? Log.PLACEHOLDER : this.getCellText(options, row, view);
            String secondaryText = ColumnRenderer.getMatchCount() > 1 ? Log.PLACEHOLDER : this.getSecondaryText(text, options, row, view);
            JLabel textLabel = view.addText(text);
            if (flags == null) {
                if (view instanceof StyleDecoratedRenderer) {
                    ComponentFactory.style(textLabel);
                    if (flags != null) {
                        textLabel.setMinimumSize(ColumnRenderer.getZeroSize());
                        textLabel.setMaximumSize(textLabel.getPreferredSize());
                    }
                } else {
                    textLabel.setMinimumSize(ColumnRenderer.getZeroSize());
                    textLabel.setMaximumSize(textLabel.getPreferredSize());
                }
            } else {
                textLabel.setMaximumSize(textLabel.getPreferredSize());
            }
            if (Log.isNotEmpty(secondaryText)) {
                ComponentFactory.style(view.addText(secondaryText));
            }
        }
    }

    @Override
    protected String getSecondaryText(String text, RenderOptions options, TableRow row, CellView view) {
        return "";
    }

    DeleteRowRenderer(RendererKey key) {
        this();
    }
}
