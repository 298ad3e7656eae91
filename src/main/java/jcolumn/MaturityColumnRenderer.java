/*
 * Marks rows whose bond security carries maturity information with a maturity icon in the
 * two-label layout. The tooltip joins the maturity type's display text and the security's maturity
 * note tag, then converts the result with Log.toTooltipText. There is no secondary text, and the
 * cell text is blanked in views with custom fields.
 */
package jcolumn;

import javax.swing.Icon;

import jclient.Instrument2;
import elrelin.BondSecurity;
import elrelin.FixedData.MaturityType;
import jutils.Log;
import trader.common.IconCatalog;
import trader.common.tag.TagType;

final class MaturityColumnRenderer extends ColumnRenderer {
    private MaturityColumnRenderer() {
        super(null);
    }

    @Override
    protected boolean hasTwoLabels() {
        return true;
    }

    @Override
    protected Icon getIcon(TableRow row, CellView view) {
        return IconCatalog.MATURITY.icon();
    }

    @Override
    protected String getSecondaryText(String text, RenderOptions options, TableRow row, CellView view) {
        return "";
    }

    @Override
    protected boolean appliesTo(TableRow row, CellView view) {
        String[] flags = Column.guardFlags();
        Instrument2 instrument = row.getInstrument();
        boolean result = row.isSummary();
        if (flags == null) {
            // Summary and spread rows are excluded before the security is read.
            if (result || Instrument2.isSpread(instrument)) {
                return false;
            }
            BondSecurity bondSecurity = instrument.getSecurity();
            if (bondSecurity == null) {
                return false;
            }
            if (bondSecurity.getMaturityType() != null) {
                return true;
            }
            // A max value alone is enough, even when no maturity type is set.
            return bondSecurity.hasMaxValue();
        }
        return result;
    }

    @Override
    protected String getTooltip(TableRow row) {
        String[] flags = Column.guardFlags();
        BondSecurity bondSecurity = row.getInstrument().getSecurity();
        // With no security there is no tooltip at all.
        if (bondSecurity == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        MaturityType maturityType = bondSecurity.getMaturityType();
        if (maturityType != null) {
            stringBuilder.append(maturityType.tagToDisplay(bondSecurity.getAlias(), bondSecurity.getRiskLevel()));
        }
        String note = bondSecurity.getTagValue(TagType.MATURITY_NOTE);
        String text = note;
        if (flags == null) {
            if (Log.isNotEmpty(text)) {
                if (maturityType != null) {
                    // The newline is added only when both parts exist: type text "X" with note "N"
                    // gives "X\nN", and a note alone gives "N".
                    stringBuilder.append("\n");
                }
                stringBuilder.append(note);
            }
            text = Log.toTooltipText(stringBuilder.toString());
        }
        return text;
    }

    @Override
    protected String getCellText(RenderOptions options, TableRow row, CellView view) {
        return view.hasCustomFields() ? "" : super.getCellText(options, row, view);
    }

    MaturityColumnRenderer(RendererKey key) {
        this();
    }
}
