package feature.slb;

import javax.swing.JPanel;

import jclient.ClientApp;

import belvalio.ComponentTab;
import belvalio.SlbContent;

import portfolio.PageRequest;

/**
 * The securities lending and borrowing window of the main window: a tab whose panel holds the SLB
 * page.
 */
public class SlbWindow extends ComponentTab {

    /** The tab name. */
    static final String NAME = "SLB";

    private final JPanel panel;

    SlbWindow(SlbContent content, JPanel panel) {
        super(content, NAME, panel);
        this.panel = panel;
    }

    public JPanel getPanel() {
        return panel;
    }

    /** Makes the SLB tabs that saved contents restore, on the default page. */
    public static class Factory {
        public SlbWindow create(SlbContent content) {
            return new SlbTab(ClientApp.getInstance(), content, PageRequest.EMPTY);
        }
    }
}
