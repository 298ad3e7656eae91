package feature.configure;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A settings page whose content scrolls.
 */
public class SettingsPanel extends JPanel {

    private final JScrollPane scrollPane;

    public SettingsPanel(Component content) {
        super(new BorderLayout());
        scrollPane = new JScrollPane(content);
        add(scrollPane, BorderLayout.CENTER);
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }
}
