package jalrorio;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One cell of the rapid entry's row: its label above its field.
 */
class LabeledCell extends JPanel {

  LabeledCell(RapidOrderPanel panel, JLabel label, Component field) {
    super(new BorderLayout(0, 1));
    setOpaque(false);
    setBackground(panel.getBackground());
    add(label, BorderLayout.NORTH);
    add(field, BorderLayout.CENTER);
  }
}
