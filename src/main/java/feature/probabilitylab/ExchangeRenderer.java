package feature.probabilitylab;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows an exchange of the tab's exchange combo.
 */
class ExchangeRenderer extends DefaultListCellRenderer {
    private static final long serialVersionUID = 1L;

    private final ProbabilityLabTab tab;

    ExchangeRenderer(ProbabilityLabTab tab) {
        this.tab = tab;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
            boolean focused) {
        super.getListCellRendererComponent(list, value == null ? "" : value, index, selected, focused);
        setFont(tab.getFontType().font());
        if (!selected) {
            setBackground(ProbabilityLabTab.PANEL_BACKGROUND);
            setForeground(ProbabilityLabTab.TEXT_COLOR);
        }
        return this;
    }
}
