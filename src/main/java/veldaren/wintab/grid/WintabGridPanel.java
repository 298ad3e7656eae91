/*
 * Presents a grid of wintabs as a Wintab. setContent builds its model, by default a
 * WintabGridModel over this panel, and its view, by default a GridCellsView, through overridable
 * factory methods, and records whichever of them are AccountSearchListeners so that destroy
 * reaches them. Until setContent runs, the model, view and content are all null. Hotkeys and
 * configuration exist only when a subclass supplies getConfiguration, and most other Wintab
 * methods return fixed values.
 */
package veldaren.wintab.grid;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtil;

import belvalio.AbstractContent;

import veldaren.wintab.ContentPane;
import veldaren.wintab.Tabable;
import veldaren.wintab.Wintab;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabExtension;
import veldaren.wintab.WintabModel;
import veldaren.wintab.WintabView;

import trader.common.factory.ContentHandle;
import trader.common.factory.ContentPanel;
import trader.common.factory.WindowLifecycle;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;

import twslaunch.trader.common.AccountSearchListener;

public class WintabGridPanel implements Wintab, AccountSearchListener
{
    private final String name;
    private WintabGridContent content;
    private GridModel grid;
    private GridView panel;
    /**
     * Each setContent call appends its new view and model and keeps the earlier ones, so destroy
     * reaches all of them.
     */
    private final List<AccountSearchListener> children =
      new ArrayList<AccountSearchListener>();

    public String getName()
    {
        return name;
    }

    @Override
    public Tabable getTabable()
    {
        return panel;
    }

    @Override
    public WintabModel getModel()
    {
        return grid;
    }

    public GridModel getGrid()
    {
        return grid;
    }

    public WintabGridContent getContent()
    {
        return content;
    }

    /**
     * Null unless a subclass gives a configuration through getConfiguration.
     */
    public HotkeyMgr getHotkeyMgr()
    {
        return getTraderConfig() == null? null : getTraderConfig().getHotkeyMgr();
    }

    @Override
    public TraderConfig getTraderConfig()
    {
        return getConfiguration();
    }

    /** The configuration of the grid's window; none here, a subclass gives its own. */
    public TraderConfig getConfiguration()
    {
        return null;
    }

    /** The view the grid is shown in, where the panel is one. */
    public WintabView getParentView()
    {
        return panel instanceof WintabView ? (WintabView) panel : null;
    }

    /** The grid model whose cells the view shows. */
    public ContentPane getGridContentPane()
    {
        return grid;
    }

    /** The window showing the grid, which hibernates with the desktop; null while there is none. */
    public ContentHandle getContentHandle()
    {
        Component window = panel instanceof GridContainer ? ((GridContainer) panel).getWindowComponent() : null;
        // Returns a method reference to the window's prepareToHibernate, so the window is found
        // now but hibernation runs only when the handle is invoked; a view that is not a
        // GridContainer, or a window that is not a WindowLifecycle, gives null.
        return window instanceof WindowLifecycle ? ((WindowLifecycle) window)::prepareToHibernate : null;
    }

    /** The grid settings of the content, which tell whether the layout changed. */
    public GridSettings getLayoutState()
    {
        // Needs non-null content; after setContent(null), which WintabFactory.create uses, this
        // throws NullPointerException.
        return content.getGridSettings();
    }

    public boolean isReady()
    {
        return false;
    }

    protected static ClientApp getAppInstance()
    {
        return ClientApp.getInstance();
    }

    public WintabGridPanel()
    {
        this(null);
    }

    public WintabGridPanel(String name)
    {
        this.name = name;
    }

    /**
     * Content is stored before createGrid and createPanel run, so overrides of those can read
     * getContent; the model is made before the view, so getModel already returns it while the view
     * is built.
     */
    public void setContent(WintabGridContent content) {
        this.content = content;
        grid = createGrid();
        panel = createPanel();

        if(panel instanceof AccountSearchListener)
        {
            children.add((AccountSearchListener) panel);
        }
        if(grid instanceof AccountSearchListener)
        {
            children.add((AccountSearchListener) grid);
        }

    }


    /**
     * Override to supply a different model; the default is a WintabGridModel owned by this panel.
     */
    protected GridModel createGrid() {
        return new WintabGridModel(this);
    }

    /**
     * Override to supply a different view; the default uses the IBIS_BLACK color schema.
     */
    protected GridView createPanel() {
        return new GridCellsView(this, WintabColorSchemaStyle.IBIS_BLACK);
    }



    /**
     * Destroys the recorded children in the order they were added, view before model; an exception
     * from one of them stops the rest.
     */
    @Override
    public void destroy() {
        for(AccountSearchListener child : children)
        {
            child.destroy();
        }
    }





    public ContentPanel getAncestorView()
    {
        Component viewContainer = panel.getViewContainer();
        // Uses the view container itself when it is a ContentPanel, otherwise its nearest
        // ContentPanel ancestor, or null; a null view throws NullPointerException, so setContent
        // must run first.
        return (viewContainer instanceof ContentPanel)? (ContentPanel) viewContainer
          : viewContainer == null? null
          : (ContentPanel) SwingUtilities.getAncestorOfClass(ContentPanel.class, viewContainer);
    }









      @Override
     public AbstractContent getOrMakeContent()
     {
         return content;
     }

     @Override
    public void performAction() {

    }

    @Override
    public ApplicationMode getApplicationMode()
    {
        return ApplicationMode.FINANCIAL_DATA;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public Context getContext() {
        return Context.UNKNOWN;
    }

    @Override
    public WintabExtension getExtension() {
        return null;
    }

    @Override
    public HotkeyMgr getWintabHotkeyMgr() {
        // Same source as getHotkeyMgr, so null unless a subclass supplies a configuration.
        return getHotkeyMgr();
    }

    @Override
    public TransferHandler getTransferHandler() {
        return null;
    }

    @Override
    public SelectionProvider getSelectionProvider() {
        return SelectionProvider.NONE;
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return HotkeyHandler.NONE;
    }

    @Override
    public void applySelection(SelectionUtil on)
    {
        //No-op
    }


}
