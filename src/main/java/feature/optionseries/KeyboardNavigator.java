package feature.optionseries;

import javax.swing.JScrollPane;

import pelbetec.HotkeyMgr;

import twslaunch.trader.common.traverse.TraverseMode;
import twslaunch.trader.common.traverse.TraverseSupport;
import twslaunch.trader.common.traverse.Traverser;
import twslaunch.trader.common.traverse.WindowTraverseSource;

/**
 * The keyboard navigator of an option series panel: the keyboard moves through the table's
 * scroll pane in layout order, for the traverse source bound to the panel's main key.
 */
class KeyboardNavigator {
    private final OptionSeriesPanel panel;
    private final WindowTraverseSource source;
    private final HotkeyMgr actions;
    private JScrollPane scrollPane;
    private Traverser traverser;
    private String themeKey;

    KeyboardNavigator(OptionSeriesPanel panel, WindowTraverseSource source, HotkeyMgr actions, Object unused) {
        this.panel = panel;
        this.source = source;
        this.actions = actions;
    }

    void attach(JScrollPane scrollPane, TraverseMode mode) {
        this.scrollPane = scrollPane;
        if (mode == TraverseMode.DEFAULT) {
            traverser = TraverseSupport.install(source, scrollPane);
        }
    }

    Traverser getTraverser() {
        return traverser;
    }

    HotkeyMgr getActions() {
        return actions;
    }

    OptionSeriesPanel getPanel() {
        return panel;
    }

    void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
        if (scrollPane != null) {
            scrollPane.putClientProperty("themeKey", themeKey);
        }
    }

    String getThemeKey() {
        return themeKey;
    }

    void destroy() {
        if (scrollPane != null && traverser != null) {
            scrollPane.setFocusTraversalPolicy(null);
            scrollPane.setFocusCycleRoot(false);
        }
        traverser = null;
        scrollPane = null;
    }
}
