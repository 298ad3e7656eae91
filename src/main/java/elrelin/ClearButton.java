package elrelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * The Clear button of a {@link FilterPanel}: clears the panel's filters.
 */
final class ClearButton implements ActionListener {
    final FilterPanel panel;
    final String text;

    ClearButton(FilterPanel panel, String text) {
        this.panel = panel;
        this.text = text;
    }

    JButton build() {
        JButton button = new JButton(text);
        button.addActionListener(this);
        return button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onClear();
    }
}
