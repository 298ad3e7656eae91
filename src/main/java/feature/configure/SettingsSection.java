package feature.configure;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A titled section of a settings page; the settings actions scroll the page to it.
 */
public class SettingsSection extends JPanel {

    public SettingsSection(String title) {
        setBorder(BorderFactory.createTitledBorder(title));
    }
}
