package feature.slb;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import belvalio.ComponentTab;
import belvalio.SlbContent;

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

    /** Makes the SLB windows that saved contents restore. */
    public static class Factory {
        public SlbWindow create(SlbContent content) {
            return new SlbWindow(content, new JPanel(new BorderLayout()));
        }
    }
}
