package feature.configure.data_holders.layout;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JList;

import jcolumn.Layout;

import veldaren.plaf.LabelListCellRenderer;

/**
 * Shows a scanner layout by its title (its name where it has none); the default layout, which
 * cannot be removed, in italics.
 */
@SuppressWarnings("serial")
class ScannerCellRenderer extends LabelListCellRenderer {
    final ScannerLayoutPanel panel;

    ScannerCellRenderer(ScannerLayoutPanel panel) {
        this.panel = panel;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Object text = value;
        if (value instanceof Layout) {
            Layout layout = (Layout) value;
            text = layout.getTitle() != null ? layout.getTitle() : layout.getName();
        }
        super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
        if (value != null && value == panel.getDefaultLayout()) {
            setFont(getFont().deriveFont(Font.ITALIC));
        }
        return this;
    }
}
