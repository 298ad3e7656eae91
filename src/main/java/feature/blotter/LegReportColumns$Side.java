/*
 * Read-only leg report column, headed Action, that shows the side string of each row's
 * LegFillsData, left aligned in a narrow column.
 */
package feature.blotter;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ji18n.Language;

import jtable.basic.BranchFlags;
import jtable.basic.NonEditableColumn;

class LegReportColumns$Side extends NonEditableColumn {
    private LegReportColumns$Side() { }

    @Override
    public String getHeaderText() {
        return Language.translate("Action");
    }

    @Override
    public void render(final BranchFlags internalFlags, final Object value,
                      final Component component, final boolean b1, final boolean b2) {
        final JLabel label = (JLabel) component;
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setText(LegFillsData.of(value).getSide());
    }

    @Override
    public int getPreferredWidth() {
        return 20;
    }

}
