package trader.constrained;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import belvalio.WindowGroup;

import jclient.ClientApp;
import jclient.TabbedWindow;
import jclient.TaggedWindow;

import trader.common.StatusInfo;
import trader.common.StatusLookup;
import trader.common.tag.TagDescription;
import trader.tab.TabEvent;
import trader.tab.TabListener;
import trader.tab.TabPlacement;
import trader.tab.TabWindowHost;
import trader.tab.Tabable;

/**
 * The manager of a kind of window that is kept to a few windows, each holding tiles (tabs) of its
 * kind: it makes the windows in the slots of its registry, finds the window of a group again, and
 * finds its tiles among the tabs of its windows. The window a tile joined last is the current one.
 */
public abstract class ConstrainedManager
{
    /** How many windows of one kind may be open at once. */
    private static final int MAX_WINDOWS = 8;

    private final Registry registry = new Registry();

    /** The tag of the windows of this kind. */
    protected abstract TagDescription getTagDescription();

    /** Opens (or shows) the windows of this kind with the tile at the index selected. */
    public abstract void open(int selectedTileIndex, boolean showAccountSelection);

    /** Whether one window of this kind is the primary one, named by getPrimaryName. */
    protected abstract boolean hasPrimary();

    /** The title of the primary window; asked only while hasPrimary() says there is one. */
    public abstract String getPrimaryName();

    /** Whether the window, made elsewhere (a restored workspace), is a window of this kind. */
    protected abstract boolean isOwnWindow(TaggedWindow window);

    protected Registry getRegistry()
    {
        return registry;
    }

    /** The open windows of this kind: those made here, then those of the desktop that are its own. */
    public List<TabEvent> getWindows()
    {
        List<TabEvent> windows = registry.windows();
        for (Window window : Window.getWindows())
        {
            if (window instanceof TabEvent && window instanceof TaggedWindow && window.isDisplayable()
                    && !windows.contains(window) && isOwnWindow((TaggedWindow) window))
            {
                windows.add((TabEvent) window);
            }
        }
        return windows;
    }

    /**
     * Shows the windows of this kind (restored and in front) with the tile at the index selected,
     * or, when none is open, runs the opener, which opens one.
     */
    protected void openAt(int selectedTileIndex, Runnable opener, String title)
    {
        List<TabEvent> windows = getWindows();
        if (windows.isEmpty())
        {
            opener.run();
            return;
        }
        for (TabEvent window : windows)
        {
            if (window.getTitle() == null || window.getTitle().isEmpty())
            {
                window.setTitle(title);
            }
            if (selectedTileIndex >= 0 && selectedTileIndex < window.getTabCount())
            {
                window.selectTab(window.getTab(selectedTileIndex));
            }
            window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
            window.setVisible(true);
            window.toFront();
        }
    }

    /**
     * The status of the window for the group: the window given, else the primary window, else an
     * open window of the group (not new); else a new slot, or null while all slots are taken.
     */
    protected StatusInfo findStatus(WindowGroup group, TabEvent preferred, TabWindowHost host)
    {
        TabEvent found = preferred != null && preferred.isDisplayable() ? preferred : null;
        for (TabEvent window : getWindows())
        {
            if (found != null)
            {
                break;
            }
            if (hasPrimary() ? getPrimaryName().equals(window.getTitle())
                    : group == null || group == WindowGroup.GROUP_NONE || group.equals(window.getWindowGroup()))
            {
                found = window;
            }
        }
        if (found != null)
        {
            StatusInfo status = registry.statusOf(found);
            (host == null ? TabWindowHost.DEFAULT : host).activate(found, true);
            return status;
        }
        return registry.size() >= MAX_WINDOWS ? null : new StatusInfo(registry.nextSlot());
    }

    /**
     * Makes the window of a new status: titled, told of its tabs by the listener, holding the tile,
     * sized (packed for no size). The setup runs once the window holds the tile.
     */
    protected TabEvent createWindow(StatusInfo status, String title, Tabable tile, TabListener listener,
            Runnable setup, Dimension size)
    {
        TabEvent window = new TabbedWindow(ClientApp.getInstance(), status);
        window.setTitle(title);
        if (listener != null)
        {
            window.addTabListener(listener);
        }
        registry.add(status, window);
        window.addTab(tile, TabPlacement.appendAtEnd);
        if (size != null)
        {
            window.setSize(size);
        }
        else
        {
            window.pack();
        }
        if (setup != null)
        {
            setup.run();
        }
        return window;
    }

    /**
     * The first tile of this kind's windows that the source accepts: the current window's first,
     * then the others'; only the selected tab of each window unless all tabs are asked for.
     */
    protected Tabable findTile(Predicate<Tabable> source, boolean selectedOnly)
    {
        List<TabEvent> windows = getWindows();
        StatusLookup current = registry.findCurrent();
        if (current.isPresent())
        {
            windows.remove(current.get().getWindow());
            windows.add(0, (TabEvent) current.get().getWindow());
        }
        for (TabEvent window : windows)
        {
            if (selectedOnly)
            {
                if (window.getSelectedTab() != null && source.test(window.getSelectedTab()))
                {
                    return window.getSelectedTab();
                }
                continue;
            }
            for (int i = 0; i < window.getTabCount(); i++)
            {
                if (source.test(window.getTab(i)))
                {
                    return window.getTab(i);
                }
            }
        }
        return null;
    }

    /** The window of this kind that holds the tile; null while it is in none. */
    public TabEvent getWindowOf(Tabable tile)
    {
        for (TabEvent window : getWindows())
        {
            if (window.isFor(tile))
            {
                return window;
            }
        }
        return null;
    }

    /**
     * The windows made by the manager, by status, and the current one: the window a tile joined
     * last. A closed window leaves the registry.
     */
    public static class Registry
    {
        private final Map<TabEvent, StatusInfo> statuses = new LinkedHashMap<TabEvent, StatusInfo>();
        private TabEvent current;
        private int lastSlot;

        synchronized void add(StatusInfo status, TabEvent window)
        {
            status.setWindow(window);
            statuses.put(window, status);
            current = window;
            window.addWindowListener(new WindowAdapter()
            {
                @Override
                public void windowClosed(WindowEvent e)
                {
                    remove(window);
                }
            });
        }

        synchronized void remove(TabEvent window)
        {
            statuses.remove(window);
            if (current == window)
            {
                current = null;
            }
        }

        synchronized int nextSlot()
        {
            return ++lastSlot;
        }

        synchronized int size()
        {
            return statuses.size();
        }

        synchronized List<TabEvent> windows()
        {
            List<TabEvent> windows = new ArrayList<TabEvent>();
            for (TabEvent window : statuses.keySet())
            {
                if (window.isDisplayable())
                {
                    windows.add(window);
                }
            }
            return windows;
        }

        /** The status of the window, made for a window that the registry does not hold. */
        synchronized StatusInfo statusOf(TabEvent window)
        {
            StatusInfo status = statuses.get(window);
            if (status == null)
            {
                status = new StatusInfo(0);
                status.setWindow(window);
            }
            return status;
        }

        /** The window is the current one from now on. */
        public synchronized void setCurrent(TabEvent window)
        {
            if (statuses.containsKey(window))
            {
                current = window;
            }
        }

        /** The status of the current window; empty while none of the windows is open. */
        public synchronized StatusLookup findCurrent()
        {
            if (current == null || !current.isDisplayable())
            {
                List<TabEvent> open = windows();
                current = open.isEmpty() ? null : open.get(open.size() - 1);
            }
            return current == null ? StatusLookup.empty() : StatusLookup.of(statuses.get(current));
        }
    }
}
