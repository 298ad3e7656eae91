package feature.desktop.tiles;

import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jutils.async.Callback;

import trader.tab.TabContext;

/**
 * A tile's component: a panel shown for a tile context. Answers and model events reach it on the
 * event thread, and none reaches it once it is destroyed.
 */
public abstract class AbstractTile extends JPanel implements TileController {
    private static final long serialVersionUID = 1L;

    private final transient TileContext tileContext;
    private volatile boolean destroyed;

    protected AbstractTile(TileContext context) {
        this.tileContext = context;
    }

    public TileContext getTileContext() {
        return tileContext;
    }

    /** The tab context of the tab that holds the tile. */
    public abstract TabContext getTabContext();

    /** The application the tile runs in. */
    protected static ClientApp getApplication() {
        return ClientApp.instance();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Wraps a listener of the tile: its values are handed on on the event thread, and dropped once
     * the tile is destroyed.
     */
    protected <T> Callback<T> setAccountListener(final Callback<T> listener) {
        return new Callback<T>() {
            @Override
            public void execute(final T value) {
                handleModelEvent(new Runnable() {
                    @Override
                    public void run() {
                        listener.execute(value);
                    }
                });
            }
        };
    }

    /** Runs the task on the event thread, unless the tile is destroyed by then. */
    protected void handleModelEvent(final Runnable task) {
        if (SwingUtilities.isEventDispatchThread()) {
            if (!destroyed) {
                task.run();
            }
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    task.run();
                }
            }
        });
    }

    /** The tile's font changed: its components take it. */
    protected void onFontChanged(Font font) {
        setFont(font);
    }

    @Override
    public void destroy() {
        destroyed = true;
        removeAll();
    }
}
