package feature.configure.data_holders.layout;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JList;

import veldaren.plaf.LabelListCellRenderer;

/**
 * Draws the title row of a group of the applicable items in bold.
 */
@SuppressWarnings("serial")
class GroupCellRenderer extends LabelListCellRenderer {
    final SimilarProductsPanel panel;

    GroupCellRenderer(SimilarProductsPanel panel) {
        this.panel = panel;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        setFont(list.getFont().deriveFont(Font.BOLD));
        return this;
    }
}
