package feature.probabilitylab;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import optionmodel.SmartExpiry;

/**
 * Shows an expiry of the tab's expiry combo: its date and the days left to it.
 */
class ExpiryRenderer extends DefaultListCellRenderer {
    private static final long serialVersionUID = 1L;

    private final ProbabilityLabTab tab;

    ExpiryRenderer(ProbabilityLabTab tab) {
        this.tab = tab;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
            boolean focused) {
        String text = "";
        if (value instanceof SmartExpiry && ((SmartExpiry) value).getExpiry() != null) {
            SmartExpiry expiry = (SmartExpiry) value;
            text = ProbabilityLabTab.formatExpiry(expiry) + " (" + Math.max(0, expiry.getExpiry().daysToExpiry()) + "d)";
        }
        super.getListCellRendererComponent(list, text, index, selected, focused);
        setFont(tab.getFontType().font());
        if (!selected) {
            setBackground(ProbabilityLabTab.PANEL_BACKGROUND);
            setForeground(ProbabilityLabTab.TEXT_COLOR);
        }
        return this;
    }
}
