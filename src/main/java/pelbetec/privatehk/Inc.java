package pelbetec.privatehk;

import java.awt.Component;

import feature.desktop.DesktopFrame;
import feature.desktop.DesktopTab;
import feature.probabilitylab.ProbabilityLabTab;

import jclient.ManagedWindow;

import trader.common.WindowRegistry;

/**
 * Finds the window of the PDF lab: a desktop window that holds a desktop tab with a probability
 * lab tab (the price model hotkey looks for it).
 */
class Inc implements WindowRegistry.Finder<ManagedWindow> {
    final SimulationMgr$264 owner;

    Inc(SimulationMgr$264 owner) {
        this.owner = owner;
    }

    @Override
    public ManagedWindow find(Object window) {
        return labWindow(window);
    }

    /** The window when it shows a probability lab tab; null otherwise. */
    static ManagedWindow labWindow(Object window) {
        if (!(window instanceof ManagedWindow) || !(window instanceof DesktopFrame)) {
            return null;
        }
        Component content = ((DesktopFrame) window).content();
        if (!(content instanceof java.awt.Container)) {
            return null;
        }
        for (Component component : ((java.awt.Container) content).getComponents()) {
            if (component instanceof DesktopTab && ((DesktopTab) component).tabs().get(ProbabilityLabTab.class) != null) {
                return (ManagedWindow) window;
            }
        }
        return null;
    }
}
