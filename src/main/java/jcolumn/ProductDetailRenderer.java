/*
 * Shows a product-detail icon in the two-label layout for non-spread instruments that report
 * product detail. The tooltip starts with the product-detail label, followed by the coupon
 * description for unknown symbols or the two fallback labels otherwise. When label5 is non-empty,
 * the lowercased connector label and label5 are appended.
 */
package jcolumn;

import javax.swing.Icon;

import feature.description.CouponDescription;
import jclient.Instrument2;
import elrelin.BondSecurity;
import jutils.Log;
import trader.common.IconCatalog;
import trader.common.tag.TagType;

final class ProductDetailRenderer
extends ColumnRenderer {
    private ProductDetailRenderer() {
        super(null);
    }

    @Override
    protected String getSecondaryText(String text, RenderOptions options, TableRow row, CellView view) {
        return "";
    }

    @Override
    protected Icon getIcon(TableRow row, CellView view) {
        return IconCatalog.PRODUCT_DETAIL.icon();
    }

    @Override
    protected boolean hasTwoLabels() {
        return true;
    }

    @Override
    protected String getCellText(RenderOptions options, TableRow row, CellView view) {
        return view.hasCustomFields() ? "" : super.getCellText(options, row, view);
    }

    @Override
    protected boolean appliesTo(TableRow row, CellView view) {
        String[] flags = Column.guardFlags();
        Instrument2 instrument = row.getInstrument();
        // Spreads are excluded before hasProductDetail is asked.
        boolean result = Instrument2.isSpread(instrument);
        if (flags == null) {
            if (result) return false;
            result = instrument.hasProductDetail();
        }
        if (flags == null) return result;
        if (result) return true;
        return false;
    }

    @Override
    protected String getTooltip(TableRow row) {
        String[] flags = Column.guardFlags();
        // Not null-checked; the security must be present for this tooltip.
        BondSecurity bondSecurity = row.getInstrument().getSecurity();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TagType.PRODUCT_DETAIL.label());
        if (flags == null) {
            if (bondSecurity.isUnknownSymbol()) {
                // Unknown symbols get ": " and the coupon description; every other security gets
                // ": " and the two fallback labels.
                stringBuilder.append(":").append(" ").append(new CouponDescription(bondSecurity.getCoupon()).toString());
                if (flags != null) {
                    stringBuilder.append(":").append(" ").append(TagType.FALLBACK_FIRST.label()).append(" ").append(TagType.FALLBACK_SECOND.label());
                }
            } else {
                stringBuilder.append(":").append(" ").append(TagType.FALLBACK_FIRST.label()).append(" ").append(TagType.FALLBACK_SECOND.label());
            }
        }
        String text = bondSecurity.getLabel5();
        if (flags == null) {
            if (Log.isNotEmpty(text)) {
                // For example, with label5 "L" the tooltip ends in " " + the lowercased connector
                // label + " L".
                stringBuilder.append(" ").append(TagType.CONNECTOR.label().toLowerCase()).append(" ").append(row.getInstrument().getSecurity().getLabel5());
            }
            text = stringBuilder.toString();
        }
        return text;
    }

    ProductDetailRenderer(RendererKey key) {
        this();
    }
}
