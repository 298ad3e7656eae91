package feature.desktop.tiles;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import belvalio.AbstractContent;

import jclient.BotRequest;

import trader.action.Action;
import trader.common.DataModel;
import trader.common.IconSource;
import trader.tab.TabEvent;

/**
 * A desktop tile with the tab's common parts: a lock, a pin, a context menu that refreshes it,
 * and no contract requests.
 */
public abstract class BaseTile extends Tile {

    private static final IconSource ICON = new IconSource("tile");

    private boolean readOnly;
    private boolean pinned;

    protected BaseTile(AbstractContent content) {
        super(content);
    }

    @Override
    public abstract String getTitle();

    @Override
    public abstract DataModel getDataModel();

    @Override
    public void setReadOnly(boolean lock) {
        readOnly = lock;
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isPinned() {
        return pinned;
    }

    @Override
    public JPopupMenu getContextMenu() {
        JPopupMenu menu = new JPopupMenu();
        menu.add(new JMenuItem(createAction(null, this::refresh)));
        return menu;
    }

    @Override
    public String getName() {
        return getTitle();
    }

    @Override
    public String getIdentifier() {
        return getName();
    }

    /** A tile takes no contract request. */
    @Override
    public boolean canAccept(BotRequest type) {
        return false;
    }

    @Override
    public IconSource getPageModel() {
        return ICON;
    }

    /** The tile builds its panel when it is first asked for, so nothing is loaded later. */
    @Override
    public boolean hasContent() {
        return false;
    }

    /** Lays the panel out again and repaints it. */
    @Override
    public void refresh() {
        TilePanel panel = getView();
        if (panel != null) {
            panel.panel.revalidate();
            panel.panel.repaint();
        }
    }

    @Override
    public Action createAction(TabEvent owner, Runnable r) {
        return new RunAction(getTitle(), r);
    }

    @Override
    public boolean isOnline() {
        return isActive();
    }

    /** Runs the given task in the tile. */
    private static class RunAction extends AbstractAction implements Action {
        private static final long serialVersionUID = 1L;

        private final transient Runnable task;

        RunAction(String name, Runnable task) {
            super(name);
            this.task = task;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            task.run();
        }
    }
}
