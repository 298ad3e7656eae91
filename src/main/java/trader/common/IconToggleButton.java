/*
 * A toggle button whose normal and selected icons, each with a rollover variant, come from two
 * icon sources stored in UIManager. The title is used only as a translated tooltip, and the button
 * is registered with ComponentFactory.
 */
package trader.common;

import javax.swing.JToggleButton;
import javax.swing.UIManager;

import ji18n.Language;
import jutils.Log;

public class IconToggleButton
    extends JToggleButton {

  public IconToggleButton(String title, boolean selected) {
    setSelected(selected);
    IconSource unarmed = (IconSource) UIManager.get("RootPane.trackIcon");
    IconSource armed = (IconSource) UIManager.get("RootPane.trackArmedIcon");
    // If either key is missing, both sources fall back together to the ContractModel defaults, so
    // the two icons always come from the same set. Both warnings are logged even when only one key
    // is missing.
    if (unarmed == null || armed == null) {
      unarmed = ContractModel.TRACK_ICON;
      armed = ContractModel.TRACK_ARMED_ICON;
      Log.warning("UIManager key \"RootPane.trackIcon\" has not been set, using default.");
      Log.warning("UIManager key \"RootPane.trackArmedIcon\" has not been set, using default.");
    }

    setIcon(unarmed.getIcon());
    setRolloverIcon(unarmed.getRolloverIcon());
    setSelectedIcon(armed.getIcon());
    setRolloverSelectedIcon(armed.getRolloverIcon());
    setToolTipText(Language.translate(title));
    ComponentFactory.register(this);
  }
}
