/*
 * Read-only leg report column that shows the underlying of each row's leg, reached through
 * LegFillsData, left aligned with a preferred width of 20.
 */
package feature.blotter;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ji18n.Language;

import jtable.basic.BranchFlags;
import jtable.basic.NonEditableColumn;

class LegReportColumns$Underlying extends NonEditableColumn {
    private LegReportColumns$Underlying() { }

    @Override
    public String getHeaderText() {
        return Language.translate("Underlying");
    }

    @Override
    public void render(final BranchFlags internalFlags, final Object value,
                      final Component component, final boolean b1, final boolean b2) {
        final JLabel label = (JLabel) component;
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setText(LegFillsData.of(value).getLeg().getUnderlying());
    }

    @Override
    public int getPreferredWidth() {
        return 20;
    }

}
