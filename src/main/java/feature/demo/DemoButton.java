/*
 * Rounded, unfilled, borderless, non-focusable button that runs a LauncherAction, shows the icon
 * from an IconSource and keeps the DemoPopupWindow it was built for in owner. Its preferred size
 * is the icon's own size.
 */
package feature.demo;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.plaf.ComponentUI;

import jutils.Log;

import twslaunch.veldaren.MarketDepthSection;
import twslaunch.veldaren.plaf.LauncherRoundedButtonUI;
import twslaunch.trader.action.LauncherAction;

import trader.common.IconSource;

class DemoButton extends MarketDepthSection {
    final DemoPopupWindow owner;

    public DemoButton(DemoPopupWindow popupWindow, LauncherAction action, IconSource icon) {
        super(action);
        owner = popupWindow;
        setUI(LauncherRoundedButtonUI.createUI(this));
        setIcon(icon.getIcon());
        setAlignmentX(0.0f);
        boolean z = Bar2.isReady();
        setAlignmentY(0.0f);
        setContentAreaFilled(false);
        setFocusable(false);
        setBorderPainted(false);
        LauncherRoundedButtonUI.setRounded(this, true);
        if (z) {
            Log.touch(new Log[1]);
        }
    }

    @Override
    public Dimension getPreferredSize() {
        Icon icon = getIcon();
        if (icon != null) {
            // Only the icon's dimensions count here; insets and any text add nothing.
            return new Dimension(icon.getIconWidth(), icon.getIconHeight());
        }
        return super.getPreferredSize();
    }
}
