/*
 * Editable leg report column for a leg's fill price, shown right aligned. Double.MAX_VALUE in
 * LegFillsData marks a price that is not set. Depending on the flow flags, render and the editor
 * show that marker as blank, and setValue stores it when the entry is cleared.
 */
package feature.blotter;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import ji18n.Language;

import jtable.basic.BranchFlags;
import jtable.basic.EditableColumn;

import jutils.NumberUtils;

class LegReportColumns$Price extends EditableColumn  {
    private LegReportColumns$Price() { }

    @Override
    public String getHeaderText() {
        return Language.translate("Price");
    }

    @Override
    public void render(final BranchFlags internalFlags, final Object value,
                      final Component component, final boolean b1, final boolean b2) {
        final JLabel label = (JLabel) component;
        final int flow = BlotterTicketState.bypassFlowFlag();
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        final double price = LegFillsData.of(value).getPrice();
        // With a zero flag, an unset price (Double.MAX_VALUE) leaves the label blank instead of
        // printing that value.
        label.setText(flow != 0 || price != Double.MAX_VALUE ?
                String.valueOf(price) : null);
    }

    @Override
    public void setValue(
            final BranchFlags internalFlags, final Object legFillsData,
            final Object newPrice) {
        final int flow = BlotterTicketState.bypassFlowFlag();
        final double value;
        // Entered text is parsed with NumberUtils.parseDouble, so "12.5" stores 12.5. With a zero
        // flag, a null entry stores Double.MAX_VALUE, which clears the price.
        if (flow == 0 && newPrice != null) {
            value = NumberUtils.parseDouble(newPrice.toString()).doubleValue();
            LegFillsData.of(legFillsData).setPrice(value);
        } else {
            LegFillsData.of(flow == 0 ? legFillsData : newPrice).setPrice(Double.MAX_VALUE);
        }
    }

    @Override
    public void prepareEditor(final BranchFlags internalFlags, final Object value,
                      final Component component, final boolean b1) {
        final JTextField textField = (JTextField) component;
        final int flow = BlotterTicketState.normalFlowFlag();
        final double price = LegFillsData.of(value).getPrice();
        // With a nonzero flag, an unset price opens the editor empty. With a zero flag the raw
        // value is shown.
        textField.setText(flow == 0 || price != Double.MAX_VALUE ?
                String.valueOf(price) : "");
    }

    @Override
    public int getPreferredWidth() {
        return 20;
    }
}
