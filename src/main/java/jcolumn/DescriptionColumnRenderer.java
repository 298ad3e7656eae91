/*
 * Shows a note icon on rows whose instrument has a contract description and a non-empty security
 * note, with the note as tooltip. The instrument's display text is split between the two text
 * hooks: getCellText returns the description part and getSecondaryText returns the rest, with each
 * part kept as valid HTML when the view is styled.
 */
package jcolumn;

import javax.swing.Icon;

import jclient.Instrument2;
import jutils.Log;
import trader.common.IconCatalog;

final class DescriptionColumnRenderer
extends ColumnRenderer {
    private DescriptionColumnRenderer() {
        super(null);
    }

    @Override
    protected Icon getIcon(TableRow row, CellView view) {
        return IconCatalog.NOTE.icon();
    }

    @Override
    protected boolean appliesTo(TableRow row, CellView view) {
        String[] flags = Column.guardFlags();
        // Summary rows never qualify. Other rows need an instrument, a contract with a
        // description, a security, and a non-empty note.
        boolean result = row.isSummary();
        if (flags == null) {
            if (!result) {
                Instrument2 instrument = row.getInstrument();
                if (instrument == null) return false;
                if (!instrument.getContract().hasDescription()) return false;
                if (instrument.getSecurity() == null) return false;
                return Log.isNotEmpty(instrument.getSecurity().getNote());
            }
            result = false;
        }
        return result;
    }

    @Override
    protected String getTooltip(TableRow row) {
        // No null checks; the tooltip relies on appliesTo having confirmed the instrument,
        // security and note.
        return row.getInstrument().getSecurity().getNote();
    }

    /**
     * Unstyled (truncated is null): returns the display text minus its first text.length()
     * characters, so a display of "ABC 5%" with text "ABC" gives " 5%". Styled: returns the cell
     * text after the truncated part, reopened with "<html>" when the truncated part starts with
     * it.
     */
    @Override
    protected String getSecondaryText(String text, RenderOptions options, TableRow row, CellView view) {
        String[] flags = Column.guardFlags();
        Instrument2 instrument = row.getInstrument();
        String truncated = ColumnRenderer.getTruncatedText(view, instrument);
        String cellText = view.getText();
        String source = truncated;
        String prefix = "<html>";
        if (flags == null) {
            if (truncated == null) {
                return instrument.getDisplayText(options.isCompact()).substring(text.length());
            }
            if (truncated.startsWith(prefix)) {
                return "<html>" + cellText.substring(truncated.length());
            }
            source = cellText;
            prefix = truncated;
        }
        return source.substring(prefix.length());
    }

    @Override
    protected String getCellText(RenderOptions options, TableRow row, CellView view) {
        Instrument2 instrument = row.getInstrument();
        String truncated = ColumnRenderer.getTruncatedText(view, instrument);
        String[] flags = Column.guardFlags();
        String suffix = "<html>";
        if (flags == null) {
            if (truncated == null) {
                boolean compact = options.isCompact();
                return instrument.getContract().getDescription(instrument, compact).trim();
            }
            if (!truncated.startsWith(suffix)) {
                return truncated;
            }
            suffix = "</html>";
        }
        return ColumnRenderer.concat(truncated, suffix);
    }

    DescriptionColumnRenderer(RendererKey key) {
        this();
    }
}
