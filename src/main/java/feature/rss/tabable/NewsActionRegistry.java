/*
 * Builds the news view's close, configure and cancel-all-orders hotkey menu actions against the
 * client's hotkey manager. Each is indexed by its action class, so getAction returns the instance
 * for a class, or null for any other. When Log flags are present, the constructor also sets the
 * shared NewsTabableBase state.
 */
package feature.rss.tabable;

import java.util.HashMap;

import jclient.ClientApp;

import pelbetec.CancelAllOrdersAction;
import pelbetec.HotkeyMgr;

import jutils.Log;

import trader.action.TraderAction;

public class NewsActionRegistry {
    /**
     * Lists the same three classes that the constructor uses as keys in the action map.
     */
    public static Class actionClasses[] = new Class[] {
        CancelAllOrdersAction.class,
        NewsConfigAction.class,
        NewsTabableCloseAction.class
    };
    /**
     * Mouse or keyboard action to configure the panel.
     */
    private final TraderAction configAction;
    /**
     * Mouse or keyboard action to close the news panel.
     */
    private final TraderAction closeAction;
    /**
     * Mouse or keyboard action to cancel all orders.
     */
    private final TraderAction cancelAllAction;
    private final HashMap actionsByClass = new HashMap();

    /**
     * @return the configAction
     */
    public TraderAction getConfigAction() {
        return configAction;
    }

    /**
     * @return the closeAction
     */
    public TraderAction getCloseAction() {
        return closeAction;
    }

    /**
     * @return the cancelAllAction
     */
    public TraderAction getCancelAllAction() {
        return cancelAllAction;
    }

    private ClientApp getClient() {
        return ClientApp.getInstance();
    }

    private HotkeyMgr getHotkeyMgr() {
        return getClient().hotkeyMgr();
    }

    public NewsActionRegistry() {
        closeAction = NewsTabableCloseAction.createAction(getHotkeyMgr());
        configAction = NewsConfigAction.createAction(getHotkeyMgr());
        // Read before any change: 105 while the state is still 0, otherwise 0. The later setState
        // therefore stores 106 or 1, never 0.
        int start = NewsTabableBase.getAlternateState();
        cancelAllAction = CancelAllOrdersAction.createAction(getHotkeyMgr());
        actionsByClass.put(NewsTabableCloseAction.class, closeAction);
        actionsByClass.put(NewsConfigAction.class, configAction);
        actionsByClass.put(CancelAllOrdersAction.class, cancelAllAction);
        if (Log.getFlags() != null)
            NewsTabableBase.setState(start + 1);
    }

    public Object getAction(Class componentClass) {
        return actionsByClass.get(componentClass);
    }
}
