/*
 * A toggle button for a window that implements OnTopWindow, showing whether that window is kept on
 * top. The initial selection comes from onTop(). Clicks go to an OnTopActionListener, and changes
 * to the window's "tws_ontop" property go to an OnTopPropertyListener. The icons come from
 * UIManager, with a fallback to the ContractModel defaults.
 */
package trader.common;

import java.awt.Window;

import javax.swing.JToggleButton;
import javax.swing.UIManager;

import veldaren.OnTopWindow;
import jutils.Log;
import trader.common.tag.TagType;

class OnTopToggleButton
    extends JToggleButton {
  public OnTopToggleButton(final Window window) {
    // A null window also fails this instanceof check and is rejected before any setup.
    if (!(window instanceof OnTopWindow)) {
      throw new IllegalArgumentException("not supported window [" + window + "]");
    }
    ComponentFactory.register(this);
    IconSource enabledIcon = (IconSource) UIManager.get("RootPane.pushInIcon");
    IconSource disabledIcon = (IconSource) UIManager.get("RootPane.pushOutIcon");
    // Both sources fall back together if either key is missing, and both warnings are logged.
    if (enabledIcon == null || disabledIcon == null) {
      enabledIcon = ContractModel.PUSH_IN_ICON;
      disabledIcon = ContractModel.PUSH_OUT_ICON;
      Log.warning("UIManager key \"RootPane.pushInIcon\" has not been set, using default.");
      Log.warning("UIManager key \"RootPane.pushOutIcon\" has not been set, using default.");
    }
    final String name = TagType.ON_TOP.getText();
    setName(name);
    // Unselected shows the push-out icons and selected shows the push-in icons.
    setIcon(disabledIcon.getIcon());
    setRolloverIcon(disabledIcon.getRolloverIcon());
    setSelectedIcon(enabledIcon.getIcon());
    setRolloverSelectedIcon(enabledIcon.getRolloverIcon());
    setToolTipText(name);
    setSelected(((OnTopWindow) window).onTop());
    addActionListener(new OnTopActionListener(this, window));
    window.addPropertyChangeListener("tws_ontop", new OnTopPropertyListener(this, window));
  }
}
