package scanner.filter.ui;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A short information text under a filter or option, wrapped to the panel's width, in the font
 * size it is given.
 */
public class InfoPanel extends JPanel {
    private final JLabel label = new JLabel();

    public InfoPanel(String text, FontType fontType) {
        super(new BorderLayout());
        label.setForeground(Color.LIGHT_GRAY);
        label.setFont(fontType.smallerFont());
        setText(text);
        add(label, BorderLayout.CENTER);
    }

    public void setText(String text) {
        label.setText(text == null ? "" : "<html>" + text + "</html>");
    }

    public String getText() {
        return label.getText();
    }
}
