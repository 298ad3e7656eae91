package feature.slb;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import jclient.ClientApp;

import belvalio.SlbContent;

import portfolio.PageRequest;

/**
 * The securities lending and borrowing tab: it shows the SLB page, loaded with the page request
 * it was opened for.
 */
public class SlbTab extends SlbWindow {
    private final ClientApp client;
    private final SlbPage page = new SlbPage();

    public SlbTab(ClientApp client, SlbContent content, PageRequest request) {
        super(content, new JPanel(new BorderLayout()));
        this.client = client;
        page.load(request);
    }

    public ClientApp getClient() {
        return client;
    }

    @Override
    public SlbPage getPage() {
        return page;
    }

    /** The grid rows are inserted into: the page. */
    public SlbPage getGrid() {
        return page;
    }

    /** What the tab is selected by in its book: the tab itself. */
    public SlbTab getTabKey() {
        return this;
    }
}
