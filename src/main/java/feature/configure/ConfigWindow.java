/*
 * A configuration dialog that wraps one ConfigurationPanel, connects it to the owner window, the
 * application notifier and the window registry, and takes those connections down on close. Both
 * constructors run installListeners. It sets the handler and adds the panel. It attaches one
 * OwnerClosingListener to both this dialog and its owner, loads saved settings and subscribes the
 * panel's subscriber. close reverses the listener and subscription registrations, then hides and
 * disposes. dispose detaches the panel and clears the panel's reference to this window. The dialog
 * also answers hotkey queries by delegating to the main window's handler and filtering selection
 * actions.
 */
package feature.configure;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import jclient.ClientApp;
import jclient.WindowRegistry;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyQuoteTable;
import pelbetec.HotkeyHandlerProvider;
import pelbetec.selection.SelectionHotkeyAction;

import veldaren.PanelComponent;
import veldaren.BaseDialog;
import veldaren.sidecar.SidecarHost;

import trader.common.Subscriptions;
import trader.common.ComponentFactory;
import trader.common.hotkey.ChangeParameters;

import twslaunch.jclient.AppContext;

/**
 * Dialog that hosts a ConfigurationPanel and acts as its own context, hotkey
 * handler provider and sidecar host.
 */
public class ConfigWindow extends BaseDialog
    implements AppContext, HotkeyHandlerProvider, HotkeyQuoteTable, SidecarHost
{

    /**
     * The same OwnerClosingListener instance is added to this dialog and to its owner, so close
     * can remove it from both through this one field.
     */
    private final WindowListener windowListener;
    /**
     * Subscriptions collected for this dialog; dispose unsubscribes all of them, and package code
     * reaches them through subscriptionsOf.
     */
    private final Subscriptions subscriptions = new Subscriptions();
    final ConfigurationPanel configPanel;

    private Subscriptions getSubscriptions() {
        return subscriptions;
    }

    @Override
    public FontType getFontType() {
        return FontType.CONFIGURATION;
    }

    /**
     * The two constructors differ only in the owner type, frame or dialog; both pass the
     * application's window key and a fresh ConfigurationRootAction to the base dialog, then
     * install listeners.
     */
    public ConfigWindow(ConfigurationPanel configPanel, ClientApp application, JFrame frame) {
        super(application, "Configuration", frame, ConfigurationPanel.getWindowKey(application), false, new ConfigurationRootAction(null));
        this.configPanel = configPanel;
        windowListener = installListeners();
    }

    public ConfigWindow(ConfigurationPanel configPanel, ClientApp application, JDialog dialog){
        super(application, "Configuration", dialog, ConfigurationPanel.getWindowKey(application), false, new ConfigurationRootAction(null));
        this.configPanel = configPanel;
        windowListener = installListeners();
    }

    /**
     * The panel is placed in the content pane before loadSettings applies its settings and
     * registers the window. With DO_NOTHING_ON_CLOSE the window system does not close the dialog
     * on its own; closing is left to the listener and to the close button's action installed on
     * the dialog.
     */
    private WindowListener installListeners(){
        setHandler(new ConfigWindowHandler(this, this));
        OwnerClosingListener windowHandler = new OwnerClosingListener(this);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(configPanel);
        addWindowListener(windowHandler);
        setOnTop(getWindowSettings().onTop());
        ComponentFactory.installAction(this, ConfigurationPanel.getCloseButton(configPanel).getAction());
        loadSettings();
        // The owner also gets the listener, so the dialog can react to the owner window's events;
        // close removes this registration again.
        getOwner().addWindowListener(windowHandler);
        // Uses the same topic and subscriber that close passes to unsubscribe, so the two calls
        // pair up.
        getApplication().getNotifier().subscribe( ConfigurationPanel.getSubscriptionTopic(), ConfigurationPanel.getSubscriber(configPanel));
        return windowHandler;
    }

    @Override
    public void dispose() {
        // Base disposal and subscription cleanup run whatever stateFlag returns. When it is zero,
        // the panel's node list is cleared, the panel leaves the content pane and its navigator is
        // released. The panel forgets this window only if it still points here, so disposing an
        // older window does not unset a newer one.
        int r = ConfigurationRegistry.stateFlag() ;
        super.dispose();
        // Removing all subscriptions
        subscriptions.unsubscribeAll();

        if( r == 0){
            if (ConfigurationPanel.getNodeList(configPanel) != null) {
                ConfigurationPanel.getNodeList(configPanel).clear();
            }
            getContentPane().remove(configPanel);
            ConfigurationPanel.getNavigator(configPanel).release();
        }

        ConfigWindow window = ConfigurationPanel.getWindow(configPanel);
        if ( r == 0){
            if(window == this){
                ConfigurationPanel.setWindow(configPanel, null);
            }
        }
    }

    /**
     * Listener and notifier registrations are removed before hiding and disposing, so the owner
     * and the notifier stop calling into this dialog first.
     */
    public void close(){
        removeWindowListener(windowListener);
        getOwner().removeWindowListener(windowListener);
        getApplication().getNotifier().unsubscribe(ConfigurationPanel.getSubscriptionTopic(), ConfigurationPanel.getSubscriber(configPanel));
        setVisible(false);
        dispose();
    }

    @Override
    public void setVisible(boolean visible) {
        // With modeFlag zero the call does nothing at all. Otherwise showing first prepares the
        // panel and activates its focus target, then makes the base dialog visible, while hiding
        // goes straight to the base.
        int r = ConfigurationRegistry.modeFlag() ;
        if( r != 0){
            if (visible){
                ConfigurationPanel.prepareForShow(configPanel);
                ConfigurationPanel.getFocusTarget(configPanel).activate();
            }
            super.setVisible(visible);
        }
    }

    @Override
    public Dimension getDefaultWindowSize() {
        return ConfigurationPanel.getDefaultSize();
    }

    @Override
    public void loadSettings() {
        super.loadSettings();
        ConfigurationPanel.getSettings(configPanel).applySettings();
        ConfigurationPanel.getNavigator(configPanel).setActive(true);
        WindowRegistry.register(this);
    }

    @Override
    public void storeSettings() {
        super.storeSettings();
        ConfigurationPanel.getSettings(configPanel).scrapeSettings();
    }

    public PanelComponent findHotkeyItem(ConfigurationNode node) {
        return configPanel.findComponent(node);
    }

    @Override
    public ChangeParameters getHotkeyHandler() {
        // With stateFlag zero an inactive application yields null; in every other case the main
        // window's hotkey handler is returned.
        int r = ConfigurationRegistry.stateFlag() ;
        ClientApp application = getApplication();
        if ( r == 0){
            if (application.isInactive()) {
                return null;
            }
            application = getApplication();
        }
        return application.getMainWindow().getHotkeyHandler();
    }

    @Override
    public boolean acceptsHotkeyAction(HotkeyAction action) {
        // With modeFlag non-zero, non-selection actions are accepted, and a selection action must
        // be both allowed and enabled for the panel's selection context; for example, allowed true
        // and enabled false gives false. With the flag zero, isAllowedFor alone decides.
        int r = ConfigurationRegistry.modeFlag() ;
        if ( r != 0 && !(action instanceof SelectionHotkeyAction)) {
            // Non-selection actions are always accepted
            return true;
        }
        SelectionHotkeyAction selectionHotkeyAction = (SelectionHotkeyAction) action;
        boolean result = selectionHotkeyAction.isAllowedFor(ConfigurationPanel.getSelectionContext());
        if ( r != 0){
            if ( !result ) {
                // selection is not acceptable
                return false;
            }
            result = selectionHotkeyAction.isEnabledFor(ConfigurationPanel.getSelectionContext());
        }
        return result;
    }

    static Subscriptions subscriptionsOf(ConfigWindow window) {
        return window.getSubscriptions();
    }

    /**
     * Lets package classes push a window event through the protected processWindowEvent, so it
     * reaches the listeners registered on this dialog.
     */
    static void dispatchWindowEvent(ConfigWindow window, WindowEvent event) {
        window.processWindowEvent(event);
    }

}
