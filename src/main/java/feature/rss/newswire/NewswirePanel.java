package feature.rss.newswire;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JPanel;

import jclient.ClientApp;

import belvalio.NewswirePageContent;

/**
 * A panel of newswire news: the page settings it was made from and the contracts whose news it
 * shows. While it is shown it is listed among the session's newswire panels, which the news
 * diagnostics walk.
 */
public class NewswirePanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private final NewswirePageContent config;
    private final NewsContractSet contractSet = new NewsContractSet();

    public NewswirePanel(NewswirePageContent config) {
        this.config = config;
    }

    public NewswirePageContent getConfig() {
        return config;
    }

    public NewsContractSet getContractSet() {
        return contractSet;
    }

    public String getTitle() {
        return config.getTitle();
    }

    /** The application whose newswire the panel shows. */
    public static ClientApp app() {
        return ClientApp.getInstance();
    }

    /** Shows the panel and everything in it in the given font. */
    public void applyFont(Font font) {
        setFont(font);
        for (Component child : getComponents()) {
            child.setFont(font);
        }
        revalidate();
        repaint();
    }

    @Override
    public void addNotify() {
        super.addNotify();
        ClientApp.getInstance().getNewswire().addPanel(this);
    }

    @Override
    public void removeNotify() {
        ClientApp.getInstance().getNewswire().removePanel(this);
        super.removeNotify();
    }
}
