package feature.optionseries;

import java.awt.Component;

import javax.swing.JLayeredPane;

/**
 * The layered pane of an option series panel: the table and the overlay over it each fill it.
 */
class OptionLayeredPane extends JLayeredPane {
    private final OptionSeriesPanel panel;

    OptionLayeredPane(OptionSeriesPanel panel) {
        this.panel = panel;
    }

    @Override
    public void doLayout() {
        for (Component component : getComponents()) {
            component.setBounds(0, 0, getWidth(), getHeight());
        }
    }

    @Override
    public java.awt.Dimension getPreferredSize() {
        return OptionSeriesPanel.accessScrollPane(panel) == null ? super.getPreferredSize()
                : OptionSeriesPanel.accessScrollPane(panel).getPreferredSize();
    }
}
