package jclient.popup;

import java.awt.Component;

import javax.swing.JPopupMenu;

import feature.selector.FeatureKey;

import jclient.ClientApp;

import pelbetec.ActionException;
import pelbetec.HotkeyAction;

/**
 * A hotkey action of the right-click buttons panel: it runs the action it carries, after
 * activating the action's feature where one is named.
 */
class RightClickButtonsPanel$ForwardedHotKey extends HotkeyAction {

    final RightClickButtonsPanel this$0;
    private final HotkeyAction action;
    private final FeatureKey featureKey;
    private final JPopupMenu popupMenu;

    RightClickButtonsPanel$ForwardedHotKey(RightClickButtonsPanel panel, HotkeyAction action, FeatureKey featureKey, JPopupMenu popupMenu) {
        super(action.getTag(), action.requiredMode());
        this.this$0 = panel;
        this.action = action;
        this.featureKey = featureKey;
        this.popupMenu = popupMenu;
    }

    @Override
    public void takeAction(ClientApp app, Component source) throws ActionException {
        action.takeAction(app, source);
    }

    static FeatureKey featureKey(RightClickButtonsPanel$ForwardedHotKey hotKey) {
        return hotKey.featureKey;
    }

    static HotkeyAction action(RightClickButtonsPanel$ForwardedHotKey hotKey) {
        return hotKey.action;
    }

    static JPopupMenu popupMenu(RightClickButtonsPanel$ForwardedHotKey hotKey) {
        return hotKey.popupMenu;
    }

    static ClientApp lookupApp() {
        return ClientApp.getInstance();
    }

    static ClientApp currentApp() {
        return ClientApp.getInstance();
    }
}
