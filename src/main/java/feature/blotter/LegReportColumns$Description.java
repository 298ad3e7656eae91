/*
 * Read-only leg report column that shows each leg's description, left aligned, as built by the
 * leg's own describer from the LegFillsData cell value.
 */
package feature.blotter;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jfix.Leg;

import ji18n.Language;

import jtable.basic.BranchFlags;
import jtable.basic.NonEditableColumn;

class LegReportColumns$Description extends NonEditableColumn  {

     private LegReportColumns$Description() { }

    @Override
    public String getHeaderText() {
        return Language.translate("Description");
    }

    @Override
    public void render(final BranchFlags internalFlags, final Object value,
                      final Component component, final boolean b1, final boolean b2) {
        final JLabel label = (JLabel) component;
        final Leg item = LegFillsData.of(value).getLeg();
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setText(item.getDescriber().describe(item, true));
    }

    @Override
    public int getPreferredWidth() {
        // At 160 it is wider than the other leg columns, which ask for 20.
        return 160;
    }

}
