/*
 * Attached to a frame by OptionSeriesPanel2 in show-on-activation modes. When the frame gains
 * focus, it runs the deferred sidecar launch; when the frame loses focus and is detached, it
 * closes the option selector sidecar. Both directions check the same SidecarContainer for an
 * OPTION_SELECTOR sidecar.
 */
package feature.optionseries;

import feature.desktop.DesktopFrame;
import feature.desktop.FrameFocusListener;
import feature.desktop.WrappedWindowEvent;
import feature.optionselector.OptionSelectorWindow;
import feature.optionseries.selector.OptionSelectorSidecar;

import java.awt.event.WindowEvent;

import veldaren.sidecar.SidecarContainer;
import veldaren.sidecar.SidecarContent;
import veldaren.sidecar.SidecarEntry;
import veldaren.sidecar.SidecarType;

import jutils.Log;

class SelectorFocusListener implements FrameFocusListener {
    final OptionSeriesPanel2 owner;
    private final SidecarContainer sidecarHost;
    private final Runnable callback;

    public SelectorFocusListener(final OptionSeriesPanel2 owner, final SidecarContainer host, final Runnable callback) {
        this.owner = owner;
        sidecarHost = host;
        this.callback = callback;
    }

    @Override
    public void windowGainedFocus(final WindowEvent e) {
        // Nothing runs when Log.isNull reports no callback, or when an option selector sidecar
        // already exists. Each refocus therefore opens at most one selector, and does so only when
        // none is shown.
        if (Log.isNull((Object) callback)) {
            return;
        } else if (!Log.isNull(sidecarHost.findSidecar(SidecarType.OPTION_SELECTOR))) {
            return;
        }
        callback.run();
    }

    @Override
    public void windowLostFocus(WindowEvent e) {
        // Only a wrapped event is unwrapped and checked for focus moving to an
        // OptionSelectorWindow, which leaves the selector open; a plain event skips this check.
        if (e instanceof WrappedWindowEvent) {
            e = ((WrappedWindowEvent) e).getOriginalEvent();
            if (e.getOppositeWindow() instanceof OptionSelectorWindow) {
                return;
            }
        }
        // The frame is read from the owner at event time, and only a detached DesktopFrame closes
        // the selector; attached frames keep it open.
        if (OptionSeriesPanel2.frameOf(owner) != null && OptionSeriesPanel2.frameOf(owner) instanceof DesktopFrame) {
            if (((DesktopFrame) OptionSeriesPanel2.frameOf(owner)).isDetached()) {
                SidecarEntry sidecar = sidecarHost.findSidecar(SidecarType.OPTION_SELECTOR);
                if (sidecar != null) {
                    SidecarContent sidecar2 = sidecar.getContent();
                    if (sidecar2 instanceof OptionSelectorSidecar) {
                        // The cast happens only after the content has been checked to be an
                        // OptionSelectorSidecar, and the close goes through onCloseWindow.
                        final OptionSelectorSidecar selectorSidecar = (OptionSelectorSidecar) sidecar.getContent();
                        selectorSidecar.onCloseWindow();
                    }
                }
            }
        }
    }
}
