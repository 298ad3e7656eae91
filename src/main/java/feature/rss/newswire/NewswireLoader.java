package feature.rss.newswire;

import java.awt.Dimension;
import java.util.Collection;
import java.util.List;

import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.selection.SelectionFilter;

import belvalio.NewswirePageContent;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import trader.tab.TabEvent;
import trader.tab.TabPlacement;

/**
 * Opens a newswire on contracts: a window holding a newswire page of the contracts joins the
 * desktop's windows, which opens it, beside the book it was asked from and in that book's group.
 */
public final class NewswireLoader {

    /** The name of the newswire windows in the windows settings. */
    public static final String WINDOW_NAME = "Newswire";

    private NewswireLoader() {
    }

    /**
     * The placement, the selection filter and the last flag concern a newswire shown as a tab of a
     * book; the window opened here takes none of them.
     */
    public static void open(Collection<Instrument2> contracts, NewsContractsSupplier.Mode mode, int sourceType,
            Dimension size, TabPlacement placement, SelectionFilter filter, List<SourceCapability> capabilities,
            TabEvent host, boolean inBook) {
        NewswirePageContent content = NewswirePageContent.forSourceType(sourceType);
        content.setMode(mode);
        content.getSourceCapabilities().clear();
        content.getSourceCapabilities().addAll(capabilities);
        for (Instrument2 contract : contracts) {
            content.getContracts().add(contract.getConidExchange());
        }
        WindowsSettings windows = new WindowsSettings();
        WindowConfiguration window = windows.createConfiguration(WINDOW_NAME, String.valueOf(System.identityHashCode(content)));
        if (host != null) {
            content.setWindowGroup(host.getWindowGroup());
            window.setX(host.getX() + host.getWidth());
            window.setY(host.getY());
        }
        window.setWidth(size.width);
        window.setHeight(size.height);
        window.setContent(content);
        window.setVisible(true);
        ClientApp.getInstance().getAppFactory().openWindows(windows);
    }
}
