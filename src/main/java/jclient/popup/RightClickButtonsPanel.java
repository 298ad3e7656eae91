package jclient.popup;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import feature.selector.FeatureKey;

import jclient.ClientApp;

import pelbetec.ActionException;
import pelbetec.HotkeyAction;

/**
 * A row of hotkey buttons shown in a window beside a context menu while the menu is open. Each
 * button forwards its hotkey action, run for the menu's invoker.
 */
public class RightClickButtonsPanel extends JPanel {

    private final JPopupMenu popup;
    private final List<ForwardedHotKey> hotKeys = new ArrayList<ForwardedHotKey>();
    private JWindow window;
    private boolean showing;

    public RightClickButtonsPanel(JPopupMenu popup) {
        super(new FlowLayout(FlowLayout.LEFT, 2, 2));
        this.popup = popup;
        popup.addPopupMenuListener(new PopupVisibilityListener(this));
    }

    /**
     * Adds a button for a hotkey action.
     *
     * @param action the action
     * @param featureKey the feature to activate before the action runs, or null
     */
    public void addHotKey(HotkeyAction action, FeatureKey featureKey) {
        final ForwardedHotKey hotKey = new ForwardedHotKey(this, action, featureKey, popup);
        hotKeys.add(hotKey);
        JButton button = new JButton(action.getTitle());
        button.addActionListener(e -> {
            popup.setVisible(false);
            SwingUtilities.invokeLater(new ForwardedHotKeyRunnable(hotKey, e, popup.getInvoker()));
        });
        add(button);
    }

    /**
     * Shows the buttons in a window at the right of the open menu.
     */
    void showBeside() {
        if (hotKeys.isEmpty() || !popup.isShowing()) {
            return;
        }
        Window owner = SwingUtilities.getWindowAncestor(popup.getInvoker());
        if (window == null) {
            window = new JWindow(owner);
            window.getContentPane().add(this);
        }
        window.pack();
        Point p = popup.getLocationOnScreen();
        window.setLocation(p.x + popup.getWidth(), p.y);
        window.setVisible(true);
        showing = true;
    }

    boolean isShowingButtons() {
        return showing;
    }

    static JWindow window(RightClickButtonsPanel panel) {
        return panel.window;
    }

    static void setWindow(RightClickButtonsPanel panel, JWindow window) {
        panel.window = window;
    }

    static void setShowing(RightClickButtonsPanel panel, boolean showing) {
        panel.showing = showing;
    }

    /**
     * The menu closed: the buttons' window goes once the pending events have run.
     */
    static void popupClosed(RightClickButtonsPanel panel) {
        SwingUtilities.invokeLater(new PopupHideRunnable(panel));
    }

    /**
     * @return the screen bounds of the buttons' window, or of the menu when no window shows
     */
    static Rectangle bounds(RightClickButtonsPanel panel) {
        if (panel.window != null) {
            return panel.window.getBounds();
        }
        Rectangle r = panel.popup.getBounds();
        if (panel.popup.isShowing()) {
            r.setLocation(panel.popup.getLocationOnScreen());
        }
        return r;
    }

    /**
     * A hotkey action of the right-click buttons panel: it runs the action it carries, after
     * activating the action's feature where one is named.
     */
    static class ForwardedHotKey extends HotkeyAction {

        final RightClickButtonsPanel panel;
        private final HotkeyAction action;
        private final FeatureKey featureKey;
        private final JPopupMenu popupMenu;

        ForwardedHotKey(RightClickButtonsPanel panel, HotkeyAction action, FeatureKey featureKey, JPopupMenu popupMenu) {
            super(action.getTag(), action.requiredMode());
            this.panel = panel;
            this.action = action;
            this.featureKey = featureKey;
            this.popupMenu = popupMenu;
        }

        @Override
        public void takeAction(ClientApp app, Component source) throws ActionException {
            action.takeAction(app, source);
        }

        static FeatureKey featureKey(ForwardedHotKey hotKey) {
            return hotKey.featureKey;
        }

        static HotkeyAction action(ForwardedHotKey hotKey) {
            return hotKey.action;
        }

        static JPopupMenu popupMenu(ForwardedHotKey hotKey) {
            return hotKey.popupMenu;
        }

        static ClientApp lookupApp() {
            return ClientApp.getInstance();
        }

        static ClientApp currentApp() {
            return ClientApp.getInstance();
        }
    }
}
