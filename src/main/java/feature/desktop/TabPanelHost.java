package feature.desktop;

import feature.font.FontType;
import feature.pb.ui.PortfolioBuilderPanel;
import feature.tabs.TabPanel;

import java.awt.BorderLayout;

/**
 * Shows a portfolio builder panel on a tab, over the tab's own content, until it is destroyed.
 */
public class TabPanelHost {
    private final TabPanel tab;
    private final PortfolioBuilderPanel panel;

    public TabPanelHost(TabPanel tab, PortfolioBuilderPanel panel) {
        this.tab = tab;
        this.panel = panel;
    }

    public TabPanel getTab() {
        return tab;
    }

    public PortfolioBuilderPanel getPanel() {
        return panel;
    }

    /** Puts the panel on the tab. */
    void install() {
        if (panel.getParent() != tab) {
            tab.add(panel, BorderLayout.NORTH);
            tab.revalidate();
            tab.repaint();
        }
    }

    public void setFontType(FontType fontType) {
        panel.setFontType(fontType);
    }

    /** Takes the panel off the tab. */
    public void destroy() {
        if (panel.getParent() == tab) {
            tab.remove(panel);
            tab.revalidate();
            tab.repaint();
        }
    }
}
