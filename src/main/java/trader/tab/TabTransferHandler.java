/*
 * A Swing transfer handler that lets a tab be dragged to another tab book, moved within its own
 * book, or detached by dropping it outside any book. createTransferable picks the dragged tab.
 * importTabData moves or inserts the tab at the target. exportDone detaches the tab or tells the
 * source book that it left. A static flag shared by all handlers marks that a tab drag is under
 * way. On Mac, the drag status set from outside stops a drop inside a book from counting as a
 * detach.
 */
package trader.tab;

import java.awt.Component;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import jclient.ClientApp;

import jutils.DragTracker;
import jutils.Log;

/**
 * Handler for transfers that occur from dragging tabs in and out of tab books.
 */
public class TabTransferHandler extends TransferHandler implements DragStatusHandler
{
    /**
     * Where a tab drag stands on Mac: none, or the pointer entered or left a drop target.
     */
    public enum MAC_DRAG_STATUS
    {
        NONE,
        DRAG_ENTER,
        DRAG_EXIT
    }

    /**
     * Static, so the handler of the target book sees a drag that another book's handler started.
     * It is set when a transferable is created and cleared on a detach or a same-book move.
     */
    private static boolean macDragActive;

    private TabEvent tabBook;

    private DataFlavor tabFlavor;

    /**
     * The event that began the current export. It is kept until exportDone so that
     * createTransferable can find the tab under the pointer.
     */
    private InputEvent dragEvent;

    private MAC_DRAG_STATUS dragStatus = MAC_DRAG_STATUS.NONE;

    /**
     * Returns the TabEvent for this handler.
     */
    public TabEvent getTabBook()
    {
        return tabBook;
    }

    /**
     * Returns the DataFlavor for this handler.
     */
    public DataFlavor getTabFlavor()
    {
        return tabFlavor;
    }

    @Override
    public void setDragStatus(MAC_DRAG_STATUS dragStatus)
    {
        this.dragStatus = dragStatus;
    }

    public TabTransferHandler(TabEvent tabBook, DataFlavor tabFlavor)
    {

        this.tabBook = tabBook;
        this.tabFlavor = tabFlavor;
    }

    @Override
    public void exportAsDrag(JComponent comp, InputEvent e, int action)
    {
        if (Log.isMac() && dragEvent != null)
            return; // Guard against re-entrancy on Mac.
        this.dragEvent = e;
        super.exportAsDrag(comp, e, action);
    }

    @Override
    protected Transferable createTransferable(JComponent c)
    {
        Tabable tab = tabBook.getActiveTab();

        // For the blade flavor, the dragged tab is the one under the pointer in the tab strip, not
        // simply the active tab, unless the strip is hidden. An index outside 0 to tabCount-1
        // gives no tab, and so no drag.
        if (tabFlavor == TabTransferable.BLADE_TAB_FLAVOR && dragEvent != null
                && dragEvent instanceof MouseEvent)
        {
            Object source = dragEvent.getSource();
            MouseEvent e = (MouseEvent) dragEvent;
            Component x = (Component) source;
            Point p1 = SwingUtilities.convertPoint(x, e.getPoint(),
                    tabBook.getTabsUI().getTabStrip());
            boolean stripHidden = tabBook.isTabStripHidden();
            if (stripHidden)
            {
                tab = tabBook.getActiveTab();
            } else
            {
                int tabIndex = tabBook.getTabsUI().getTabStrip()
                        .tabIndexAt(c, p1);
                if (tabIndex < 0)
                    tab = null;
                else if (tabIndex < tabBook.getTabCount())
                    tab = tabBook.getTab(tabIndex);
                else
                    tab = null;

            }

        }
        if (tab == null)
            return null;

        // A tab whose title bar is hidden cannot be dragged.
        if (!tab.isTitleBarShown())
            return null;

        // A fixed docked book keeps its last tab.
        if (tabBook.isDocked()
                && tabBook.getDesktopFrame() != null
                && tabBook.getDesktopFrame().getDockSettings().isFixed()
                && tabBook.getTabCount() == 1)
        {
            return null;
        }
        macDragActive = true;
        return new TabTransferable(tabBook, tab, tabFlavor);
    }

    @Override
    protected void exportDone(JComponent c, Transferable data, int action)
    {
        try
        {
            this.dragEvent = null;
            // Nothing happens when no tab drag was started or the export produced no data.
            if (!macDragActive || data == null)
                return;
            // An action of zero is TransferHandler.NONE. The tab is detached only if tab moves are
            // allowed and, on Mac, the pointer was not last inside a drop target.
            if (action == 0)
            {
                // Dropped outside of any tab book.
                if (!ClientApp.getInstance().getPreferences().getTabPreferences().isTabMoveAllowed())
                    return;
                if (Log.isMac() && dragStatus == MAC_DRAG_STATUS.DRAG_ENTER)
                    return;
                tabBook.detachTab(((TabTransferable) data)
                        .getTab());
                macDragActive = false;
                dragStatus = MAC_DRAG_STATUS.NONE;
                return;
            }
            {
                // A completed move or copy tells the source book which tab left it.
                TabTransferable t = (TabTransferable) data
                        .getTransferData(TabTransferable.TAB_FLAVOR);
                tabBook.onTabExported(t.getTab());
            }
        } catch (Exception e)
        {
            Log.error("Error", e);
        }
    }

    @Override
    public int getSourceActions(JComponent c)
    {
        return TransferHandler.MOVE | TransferHandler.COPY;
    }

    @Override
    public boolean canImport(JComponent comp, DataFlavor transferFlavors[])
    {
        // Flavors match by human-presentable name, not by DataFlavor equality.
        for (int i = 0; i < transferFlavors.length; i++)
        {
            if (Log.same(transferFlavors[i].getHumanPresentableName(),
                    tabFlavor.getHumanPresentableName()))
                return true;
        }
        return false;
    }

    @Override
    public boolean importData(TransferSupport support)
    {
        boolean result = false;
        if (support.getComponent() instanceof JComponent)
        {
            result = importTabData(
                    (JComponent) support.getComponent(),
                    support.getTransferable(),
                    support.getDropLocation().getDropPoint());
           
        }
        return result;
    }



	@Override
	public boolean importData(JComponent c, Transferable t)
    {
        // This entry point has no drop location, so it uses the current drag tracker's location
        // and refuses the import when no drag is tracked.
        if (DragTracker.getCurrent() == null)
            return false;
        return importTabData(c, t, DragTracker.getCurrent().getLocation());
    }

    /**
     * Imports the data from the transferable.
     * @param mouseLocation the location of the drop
     */
    public boolean importTabData(JComponent comp, Transferable t, Point mouseLocation)
    {
        boolean result = false;
        try
        {
            TabTransferable transferable = (TabTransferable) t
                    .getTransferData(tabFlavor);
            TabEvent source = transferable.getWindow();

            Tabable tab = transferable.getTab();
            // Within the same book, the tab is moved and selected, and the shared flag is cleared
            // so that exportDone neither detaches the tab nor reports it exported.
            if (source == tabBook)
            {
                tabBook.moveTab(tab, comp, mouseLocation);
                if (tabBook.getActiveTab() != tab)
                    tabBook.selectTab(tab);
                macDragActive = false;
                result = true;
            } else
            {
                if (!ClientApp.getInstance().getPreferences().getTabPreferences().isTabMoveAllowed())
                    return result;
                // From another book, the tab is removed from the source and inserted at the drop
                // point only if moves are allowed and this book accepts it.
                if (tabBook.acceptsTab(tab))
                {
                    source.removeTab(tab);
                    tabBook.insertTab(tab, comp, mouseLocation);
                    result = true;
                }

            }
        } catch (Exception e)
        {
            // Any failure, such as a transferable of another flavor, gives false instead of an
            // exception.
            Log.warning("Error", e);
            result = false;
        }
        return result;
    }


}
