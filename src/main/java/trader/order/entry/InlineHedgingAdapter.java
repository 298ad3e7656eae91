package trader.order.entry;

import javax.swing.JComponent;
import javax.swing.JTextField;

import norrivio.attribs.hedging.HedgingRatio;
import norrivio.attribs.hedging.MaxHedgingSize;
import norrivio.attribs.hedging.UserBeta;

import feature.hedging.inline.HedgingEditor;
import feature.hedging.inline.InlineHedging;
import feature.inline.InlineView;

import ji18n.Language;

import jclient.OpenOrder;

import trader.common.TraderException;

/**
 * The hedging section's inline hedging: ratio, maximum size and beta fields over the copy of the
 * ticket's order; it checks them itself.
 */
class InlineHedgingAdapter extends InlineHedging implements HedgingEditor {

    private final JComponent panel; // the hedging section
    private final JTextField ratio = new JTextField(6);
    private final JTextField maxSize = new JTextField(6);
    private final JTextField beta = new JTextField(6);

    InlineHedgingAdapter(JComponent panel) {
        this.panel = panel;
    }

    @Override
    protected void build(InlineView view) {
        view.addRow(Language.translate("Hedging Ratio"), ratio);
        view.addRow(Language.translate("Max Hedge Size"), maxSize);
        view.addRow(Language.translate("Beta"), beta);
    }

    @Override
    protected void load(OpenOrder order) {
        ratio.setText(text(order.getAttributes().getDouble(HedgingRatio.class)));
        int size = order.getAttributes().getInt(MaxHedgingSize.class);
        maxSize.setText(size == Integer.MAX_VALUE ? "" : String.valueOf(size));
        beta.setText(text(order.getAttributes().getDouble(UserBeta.class)));
        panel.revalidate();
    }

    @Override
    public HedgingState getState() {
        return new HedgingState(parseDouble(ratio), parseInt(maxSize), parseDouble(beta));
    }

    @Override
    public HedgingEditor getEditor() {
        return this;
    }

    /** The ratio is required and positive; a size or beta that is given must be a number. */
    @Override
    public void validateInput() throws TraderException {
        Double r = parseDouble(ratio);
        if (r == null || r <= 0) {
            throw new TraderException(Language.translate("Invalid hedging ratio"), ratio.getText());
        }
        if (!maxSize.getText().trim().isEmpty() && parseInt(maxSize) == null) {
            throw new TraderException(Language.translate("Invalid max hedge size"), maxSize.getText());
        }
        if (!beta.getText().trim().isEmpty() && parseDouble(beta) == null) {
            throw new TraderException(Language.translate("Invalid beta"), beta.getText());
        }
    }

    /** The value as the field shows it; empty when it is not set (MAX_VALUE). */
    private static String text(double value) {
        return value == Double.MAX_VALUE ? "" : String.valueOf(value);
    }

    private static Double parseDouble(JTextField field) {
        try {
            return Double.valueOf(field.getText().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Integer parseInt(JTextField field) {
        try {
            return Integer.valueOf(field.getText().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
