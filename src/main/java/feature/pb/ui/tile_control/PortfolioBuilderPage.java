package feature.pb.ui.tile_control;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.WindowConstants;

import jclient.ClientApp;

import trader.tab.TabEvent;

/**
 * The "PortfolioBuilder" page that the trading menu opens (in a tab or a window of its own): a
 * strategy control tile in a tab book of its own. Closing the book destroys the tile.
 */
public final class PortfolioBuilderPage {
    /** The page's name, as the menus open it. */
    public static final String NAME = "PortfolioBuilder";

    /** The name of the page that opens in a window of its own. */
    public static final String WINDOW_NAME = NAME + ".Window";

    private PortfolioBuilderPage() {
    }

    /** True for the names the page opens under. */
    public static boolean isNamed(String name) {
        return NAME.equals(name) || WINDOW_NAME.equals(name);
    }

    /** @return the tile shown */
    public static StrategyControlTile open(ClientApp app) {
        final StrategyControlTile tile = new StrategyControlTile(new StrategyControlContent());
        final TabEvent book = app.getTabManager().openTab(tile, null, null);
        book.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        book.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                tile.detach(book);
                tile.dispose(book);
            }
        });
        return tile;
    }
}
