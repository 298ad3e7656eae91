package veldaren.newpage;

import java.awt.Window;

import belvalio.WindowConfiguration;

import jclient.ClientApp;

import jutils.StandardDialog;

import trader.common.tag.Tag;
import trader.qx.QuoteMatrixContent;
import trader.tab.TabEvent;


/**
 * The dialog of the main menu's New Page item: the new page panel (NewPagePanel) of a page that
 * has no name yet. OK, once the panel takes what was entered (applyChanges: a name that is not
 * empty, not "API" and no other page's), adds the page to the main window: a quote page tab of
 * the page's name and layout, kept with the workspace's windows so that it comes back with them.
 */
public class NewPageDialog extends StandardDialog {

    public static final Tag NEW_PAGE = new Tag("New_Page");

    private final PageConfig page = new PageConfig(true, true);
    private final NewPagePanel panel = new NewPagePanel(page, true);

    public NewPageDialog(Window owner) {
        super(owner);
        setTitle(NEW_PAGE.getText());
        setContent(panel);
        pack();
    }

    public NewPagePanel getPanel() {
        return panel;
    }

    @Override
    public boolean onOk() {
        if (!panel.applyChanges(null, -1)) {
            return false;
        }
        addPage(ClientApp.getInstance(), page);
        return true;
    }

    /** Adds the page's tab to the main window, and its window to the workspace's windows. */
    static void addPage(ClientApp app, PageConfig page) {
        QuoteMatrixContent content = new QuoteMatrixContent();
        content.setName(page.getName());
        content.setLayoutName(page.getLayoutName());
        WindowConfiguration window = new WindowConfiguration("Quote Matrix Window", page.getName());
        window.setVisible(true);
        window.setPersistent(true);
        window.setTabName(page.getName());
        window.addContent(content);
        app.getWorkspace().getWindowsSettings().addConfigurationUnique(window);
        TabEvent book = ClientApp.getMainFrame();
        content.setTabIndex(book.getTabCount());
        content.restoreTabState(0, book);
        book.selectTab(book.getTab(book.getTabCount() - 1));
    }
}
