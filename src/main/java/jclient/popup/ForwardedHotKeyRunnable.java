/*
 * Runs a hotkey action chosen from the right-click buttons panel. Under a zero state it first
 * enables the hotkey's linked feature when needed, then registers bounds for the action's window,
 * records the source window and invoking component on the event source, and hands the action and
 * event to HotkeyExecutor. Any exception on the way is logged, not thrown.
 */
package jclient.popup;

import feature.search.recorder.ComponentLocator;
import feature.selector.Feature;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.EventObject;

import javax.swing.JComponent;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyExecutor;

import jutils.Log;

class ForwardedHotKeyRunnable implements Runnable {

	/**
	 * Passed through to HotkeyExecutor; its source, when a JComponent, also carries the window and
	 * invoker refs.
	 */
	final EventObject event;
	/**
	 * Stored as the invoker ref on the event source.
	 */
	final Component component;
	final RightClickButtonsPanel.ForwardedHotKey hotKey;

	ForwardedHotKeyRunnable(RightClickButtonsPanel.ForwardedHotKey hotKey, EventObject event, Component component) {
		this.hotKey = hotKey;
		this.event = event;
		this.component = component;
	}
	
	@Override
	public void run() {
		int state = ModeFlags.getState();
		try {
			HotkeyAction action = this.hotKey;
			if (state == 0) {
				// Activates the linked feature before the action runs
				if (RightClickButtonsPanel.ForwardedHotKey.featureKey(this.hotKey) != null) {
					Feature f = 
							RightClickButtonsPanel.ForwardedHotKey.lookupApp().features().registry()
									.find(RightClickButtonsPanel.ForwardedHotKey.featureKey(this.hotKey));
					if (f != null
							&& f.needsActivation()) {
						RightClickButtonsPanel.ForwardedHotKey.currentApp().features()
								.setEnabled(RightClickButtonsPanel.ForwardedHotKey.featureKey(this.hotKey), true);
					}
				}

				// From here the action wrapped by the forwarded hotkey is used, not the hotkey
				// object itself.
				action = RightClickButtonsPanel.ForwardedHotKey.action(this.hotKey);
			}
			
			Class<?> windowClass = action.getWindowClass();
			
			if (state != 0) {
				return;
			}
			
			// Registers bounds for windowClass: the panel's bounds, with the size replaced by the
			// action's window size when one is set; the fresh Rectangle keeps setSize off the
			// object the panel returned.
			if (windowClass != null) {
				Rectangle bounds = new Rectangle(RightClickButtonsPanel.bounds(this.hotKey.panel));
				
				if (RightClickButtonsPanel.ForwardedHotKey.action(this.hotKey).getWindowSize() != null) {
					bounds.setSize(RightClickButtonsPanel.ForwardedHotKey.action(this.hotKey).getWindowSize());
				}
				ComponentLocator.register(windowClass, bounds);
			}
				
			if (this.event.getSource() instanceof JComponent) {
				JComponent source = (JComponent) this.event.getSource();
				// The window ref is the window containing the popup menu's invoker, found through
				// Log.windowOf.
				HotkeyAction.setWindowRef(source,
						Log.windowOf(RightClickButtonsPanel.ForwardedHotKey.popupMenu(this.hotKey).getInvoker()));
				HotkeyAction.setInvokerRef(source, component);
			}
				
			HotkeyExecutor.execute(RightClickButtonsPanel.ForwardedHotKey.action(this.hotKey), this.event);
		} catch (Exception err) {
			Log.error("Error executing action " + RightClickButtonsPanel.ForwardedHotKey.action(this.hotKey), err);
		}		
	}
	
}
