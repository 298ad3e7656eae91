/*
 * Supplies the tab framework with everything a probability lab tab needs: its panel, content,
 * selection provider, app context, settings and hotkeys. The constructor builds the app context,
 * selection provider and panel around the content it is given. Configuration and hotkeys come from
 * the panel's shared main app. The mode is fixed to trading, the context to the probability lab,
 * and the hotkey handler to the default. Activation and selection changes do nothing here.
 */
package feature.probabilitylab;

import javax.swing.TransferHandler;

import jclient.ApplicationMode;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtil;

import veldaren.wintab.TabContext;
import veldaren.wintab.TabMenu;
import veldaren.wintab.TabSelectionProvider;

import trader.action.ActionException;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;

public class ProbabilityLabTabContext implements TabContext
{

    private final ProbabilityLabPanel panel;
    private final ProbabilityLabSelectorContent content;
    private final TabSelectionProvider selectionHandler;
    private final AppContext tabHandler;

    @Override
    public ProbabilityLabPanel getPanel()
    {
        return panel;
    }

    @Override
    public TraderConfig getTraderConfig()
    {
        // Tab settings come from the chart settings' window configuration in the main app's
        // session.
        return ProbabilityLabPanel.getMainApp().getSession().getSettings().chartSettings().windowConfig();
    }

    @Override
    public ApplicationMode getApplicationMode()
    {
        return ApplicationMode.TRADING;
    }

    @Override
    public TransferHandler getTransferHandler()
    {
        // No transfer handler is supplied, and the same goes for the title and the tab menu, which
        // also return null.
        return null;
    }

    @Override
    public Context getContext()
    {
        return Context.PROBABILITY_LAB;
    }

    @Override
    public String getTitle()
    {
        return null;
    }

    @Override
    public HotkeyMgr getHotkeyMgr()
    {
        return ProbabilityLabPanel.getMainApp().getHotkeyMgr();
    }

    @Override
    public void activate()
        throws ActionException
    {
    }

    @Override
    public void onSelectionChanged(SelectionUtil selectionUtil)
    {
    }

    @Override
    public SelectionProvider getSelectionProvider()
    {
        return selectionHandler;
    }

    @Override
    public HotkeyHandler getHotkeyHandler()
    {
        return HotkeyHandler.DEFAULT;
    }

    /**
     * Nothing is made here: the content given to the constructor is always returned.
     */
    @Override
    public ProbabilityLabSelectorContent getOrMakeContent()
    {
        return content;
    }

    @Override
    public AppContext getAppContext()
    {
        return tabHandler;
    }

    @Override
    public TabMenu getTabMenu()
    {
        return null;
    }

    /**
     * The panel is created last, so content, tabHandler and selectionHandler are already assigned
     * when this context is handed to the panel's constructor.
     */
    public ProbabilityLabTabContext(ProbabilityLabSelectorContent content)
    {
        
        this.content = content;
        tabHandler = new AppContext();
        selectionHandler = new TabSelectionProvider(this);
        panel = new ProbabilityLabPanel(this);
    }
}
