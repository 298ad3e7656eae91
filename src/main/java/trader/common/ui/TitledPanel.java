package trader.common.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.TagDescription;

/**
 * A panel of rows, each the text of a tag beside its field, under the title of its border.
 */
public class TitledPanel extends JPanel {

    private int rows;

    public TitledPanel() {
        super(new GridBagLayout());
        setOpaque(false);
    }

    public void addRow(TagDescription label, Component field) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = rows++;
        c.gridx = 0;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 2, 2, 6);
        add(new JLabel(label.getText()), c);
        c.gridx = 1;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 0, 2, 2);
        add(field, c);
    }
}
