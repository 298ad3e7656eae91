package trader.configuration.data;

import javax.swing.JButton;

/**
 * The title bar button that shows the name of the layout a window's configuration uses.
 */
public class LayoutButton extends JButton {

    private final TraderConfig m_config;

    public LayoutButton(TraderConfig config, String layoutName) {
        super(layoutName);
        m_config = config;
    }

    public TraderConfig getConfig() {
        return m_config;
    }
}
