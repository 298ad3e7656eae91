/*
 * Keeps one shared manager that creates confirm ticket tiles and finds the window or tile
 * registered for the CONFIRM tag. It opens a new window when no tile is current. openAsync queues
 * a ConfirmLaunchTask on the event thread, which calls showOnEdt. If a current tile exists, that
 * method focuses it when the ViewFactory allows, and otherwise returns without opening anything.
 * With no current tile, showInternal builds a fresh tile, asks findStatus for a window slot, and
 * creates and shows a window only when that status is new. Tiles are built in two steps:
 * createTile makes the tile and its list panel, and initTile fills its content pane.
 */
package feature.blotter.confirm;

import feature.group.GroupWindow;

import jalrotor.models.Callback;

import java.awt.Dimension;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import jclient.TaggedWindow;

import pelbetec.selection.WindowSelection;

import belvalio.WindowGroup;

import veldaren.question.QuestionQueueModel;

import jutils.Log;
import jutils.pattern.Singletons;

import trader.common.StatusInfo;
import trader.common.StatusLookup;
import trader.common.factory.ViewFactory;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.constrained.ConstrainedManager;
import trader.tab.TabEvent;
import trader.tab.TabPlacement;
import trader.tab.TabWindowHost;
import trader.workspace.predefined.OrderCommand;

/**
 * This singleton opens and tracks the windows holding the confirm question tiles.
 */
public class ConfirmTicketManager extends ConstrainedManager
{
    /**
     * Holds the single manager; getInstance fills it through Singletons.getOrCreate with a
     * TabFactory.
     */
    private static final AtomicReference<ConfirmTicketManager> instance = new AtomicReference<>();
    /**
     * The default window size, computed on first use from OrderCommand's default width and height
     * and then reused for every new window.
     */
    private static Dimension defaultSize;

    @Override
    protected TagDescription getTagDescription()
    {
        return TagType.CONFIRM;
    }

    private ConfirmTicketManager()
    {
    }

    /**
     * Gets the shared instance, creating it on first use.
     *
     * @return the instance of the confirm ticket manager
     */
    public static ConfirmTicketManager getInstance()
    {
        return Singletons.getOrCreate(instance, new TabFactory());
    }
    public static ConfirmTicketTile createTile(final QuestionQueueModel queueManager)
    {
        QuestionQueueContent content = new QuestionQueueContent();
        // Only constructs the tile; its content pane stays empty until initTile runs.
        return new ConfirmTicketTile(queueManager, content);
    }

    /**
     * Builds the content of the tile held by the given content and returns that tile.
     */
    public static ConfirmTicketTile initTile(QuestionQueueContent content)
    {
        ConfirmTicketTile shellTile = content.getTile();
        shellTile.initContent();
        return shellTile;
    }

    /**
     * Initializes the tile of the given content and adds it to the window.
     */
    public void showTile(TabEvent tabEvent, QuestionQueueContent content)
    {
        attachTile(tabEvent, initTile(content));
    }

    private void attachTile(TabEvent tabEvent, ConfirmTicketTile shellTile)
    {
        // Appends the tile, selects its view and then lays out the tiles, so the new tile is the
        // active one.
        tabEvent.addTile(shellTile, TabPlacement.appendAtEnd);
        tabEvent.selectTile(shellTile.getView());
        tabEvent.layoutTiles();
    }

    @Override
    public void open(int selectedTileIndex, boolean showAccountSelection)
    {
        openAt(selectedTileIndex, new WindowOpener(this), TagType.CONFIRM.getDescription());
    }

    @Override
    protected boolean hasPrimary()
    {
        // No primary window exists for this manager, so getPrimaryName throws instead of returning
        // a name.
        return false;
    }

    @Override
    public String getPrimaryName()
    {
        throw new UnsupportedOperationException("Multiple primaries are supported, therefore this primary name is no longer supported.");
    }

    @Override
    protected boolean isOwnWindow(final TaggedWindow parentWindow)
    {
        // When getGuardArray() returns null, a window belongs here only if it is a GroupWindow
        // whose name or window tag equals the CONFIRM description.
        int[] guard = BlotterQuestion.getGuardArray();
        boolean isGroupWindow = parentWindow instanceof GroupWindow;
        if (guard != null) {
            return isGroupWindow;
        }
        if (!isGroupWindow) {
            return false;
        }
        if (TagType.CONFIRM.getDescription().equals(((GroupWindow) parentWindow).getName())) {
            return true;
        }
        return TagType.CONFIRM.getDescription().equals(parentWindow.windowTag());
    }

    /**
     * Asynchronously opens the confirm window.
     *
     * @param listener The listener called with the window before it is first shown.
     */
    public void openAsync(final Callback<TabEvent> listener, WindowSelection selection)
    {
        Log.invokeOnEdt(new ConfirmLaunchTask(this, listener, selection));
    }

    private static Dimension getDefaultSize()
    {
        int[] guard = BlotterQuestion.getGuardArray();
        // The size is computed lazily; there is no locking here, so callers stay on the event
        // thread, as showInternal does.
        Dimension size = ConfirmTicketManager.defaultSize;
        if (guard != null) {
            return size;
        }
        if (size == null) {
            ConfirmTicketManager.defaultSize = new Dimension(OrderCommand.getDefaultWidth(), OrderCommand.getDefaultHeight());
        }
        return ConfirmTicketManager.defaultSize;
    }

    /**
     * Focuses the current tile, or opens a new window when there is none.
     * Must be called on the event dispatch thread.
     */
    private void showOnEdt(final Callback<TabEvent> listener, WindowSelection selection, final TagDescription tagDescription)
    {
        int[] guard = BlotterQuestion.getGuardArray();
        if (!SwingUtilities.isEventDispatchThread()) {
            // Throws an AssertionError rather than using assert, so the check holds even when
            // assertions are disabled.
            throw new AssertionError("Should be called only from swing event thread. ");
        }
        final ConfirmTicketTile currTile = this.getCurrentTile();
        if (currTile != null) {
            // If the factory refuses to show the confirm view in the current tile's window,
            // nothing is focused and no window is opened.
            if (!ViewFactory.getInstance().canShow(TagType.CONFIRM, currTile.getWindow())) {
                return;
            }
            currTile.focusTile();
            if (guard == null) {
                return;
            }
        }
        this.showInternal(listener, selection, tagDescription);
    }

    private void showInternal(final Callback<TabEvent> listener, WindowSelection selection, final TagDescription tagDescription)
    {
        int[] guard = BlotterQuestion.getGuardArray();
        TabEvent tabEvent = null;
        boolean frontOfHost = false;
        // The host comes from the selection when one is given, and otherwise from
        // TabWindowHost.DEFAULT_HOST. The group falls back to GROUP_NONE when the selection or its
        // group is null.
        final TabWindowHost tabWindowHost = ((guard != null || selection != null) ? selection.getHost() : TabWindowHost.DEFAULT_HOST);
        // A fresh tile is built on each call, but it is placed only if findStatus reports a new
        // window.
        final ConfirmTicketTile newShellTile = initTile(new QuestionQueueContent());
        final WindowGroup windowGroup;
        if (guard != null) {
            windowGroup = selection.getGroup();
        }
        else if (selection == null || selection.getGroup() == null) {
            windowGroup = WindowGroup.GROUP_NONE;
        }
        else {
            windowGroup = selection.getGroup();
        }
        final StatusInfo status = findStatus(windowGroup, null, tabWindowHost);
        if (guard != null || status != null) {
            // A new window is sized by getDefaultSize and tagged with the chosen group. When the
            // status is not new, tabEvent stays null and the method returns below.
            if (status.isNew()) {
                this.createWindow(status, tagDescription.getDescription(), newShellTile, new EmptyTabListener(this), null, getDefaultSize()).setGroup(windowGroup);
                tabEvent = (TabEvent) status.getWindow();
                frontOfHost = true;
            }
        }
        if (guard == null) {
            if (tabEvent == null) {
                return;
            }
            if (!tabEvent.isVisible()) {
                // The listener sees the window before it is first made visible, as openAsync
                // documents; a window that is already visible skips the listener.
                if (listener != null) {
                    listener.execute(tabEvent);
                }
                tabEvent.setVisible(true);
            }
        }
        tabEvent.toFront();
        // frontOfHost is true only when this call created the window.
        tabWindowHost.placeWindow(tabEvent, frontOfHost);
    }

    public TabEvent getCurrentWindow()
    {
        StatusLookup ds = getRegistry().findCurrent();
        int[] guard = BlotterQuestion.getGuardArray();
        // Returns null when the registry has no current confirm window.
        if (guard == null && !ds.isPresent()) {
            return null;
        }
        return (TabEvent) ds.get().getWindow();
    }

    public ConfirmTicketTile getCurrentTile()
    {
        return (ConfirmTicketTile) findTile(new ConfirmTicketManagerTileSource(this), false);
    }

    /**
     * Gives classes in this package access to the manager's protected registry.
     */
    static Registry registryOf(ConfirmTicketManager manager)
    {
        return manager.getRegistry();
    }

    /** Makes the one instance of the manager. */
    private static final class TabFactory implements java.util.function.Supplier<ConfirmTicketManager>
    {
        @Override
        public ConfirmTicketManager get()
        {
            return new ConfirmTicketManager();
        }
    }

    /** Shows the confirm window on the event thread. */
    private static final class ConfirmLaunchTask implements Runnable
    {
        private final ConfirmTicketManager manager;
        private final Callback<TabEvent> listener;
        private final WindowSelection selection;

        ConfirmLaunchTask(ConfirmTicketManager manager, Callback<TabEvent> listener, WindowSelection selection)
        {
            this.manager = manager;
            this.listener = listener;
            this.selection = selection;
        }

        @Override
        public void run()
        {
            manager.showOnEdt(listener, selection, manager.getTagDescription());
        }
    }
}
