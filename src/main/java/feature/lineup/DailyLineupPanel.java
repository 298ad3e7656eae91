/*
 * Grid panel for the Daily Lineup that builds a DailyLineupGrid as its container, returns that
 * grid as its parent view and takes its configuration from the app's DailyLineupConfig. It adds a
 * login listener when constructed and removes it in destroy, so each panel must be destroyed to
 * stop receiving login notices. Grid updates are moved onto the event thread.
 */
package feature.lineup;

import java.awt.Component;

import jclient.login.LoginListener;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabView;
import veldaren.wintab.grid.GridContainer;
import veldaren.wintab.grid.GridWindow;
import veldaren.wintab.grid.WintabGridModel;
import veldaren.wintab.grid.WintabGridPanel;

import jutils.Log;

import trader.configuration.data.TraderConfig;

@SuppressWarnings("serial")
public class DailyLineupPanel extends WintabGridPanel {

    private final LoginListener loginListener = new LoginListenerImpl(this);

    public DailyLineupGrid getGridContent() {
        // Calls the superclass's getParentView rather than the override below, which delegates
        // here; calling the override would recurse.
        return (DailyLineupGrid)super.getParentView();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    public DailyLineupConfig getConfig() {
        return getAppInstance().getConfigs().getTraderConfigs().getDailyLineupConfig();
    }

    public DailyLineupPanel() {
        getAppInstance().getUiServices().getLoginNotifier().addListener(loginListener);
    }

    @Override
    public void destroy() {
        super.destroy();
        getAppInstance().getUiServices().getLoginNotifier().removeListener(loginListener);
    }

    @Override
    protected GridContainer createPanel() {
        return new DailyLineupGrid(this, WintabColorSchemaStyle.IBIS_BLACK);
    }

    public void applyGridSettings() {
        GridWindow topGrid = getGridComponent();
        // Does nothing while the grid's window component is not a GridWindow, for example before a
        // window is attached.
        if(topGrid==null)
            return;
        topGrid.applySettings();
        ((WintabGridModel) getGridContentPane()).refresh();
    }

    private GridWindow getGridComponent() {
        Component grid = getGridContent().getWindowComponent();
        if(!(grid instanceof GridWindow))
            return null;
        return (GridWindow)grid;
    }

    public void updateGrid(GridWindow topGrid) {
        // The update runs on the event thread whichever thread calls this.
        Log.runInEventThread(new GridUpdate(this, topGrid));
    }

    @Override
    public TraderConfig getConfiguration() {
        return getConfig();
    }

    @Override
    public WintabView getParentView() {
        return getGridContent();
    }
}
