package feature.pb.ui.sidecar;

import java.awt.Font;

import jclient.FontListener;

/** Applies a changed font to an orders sidecar. */
class SidecarFontListener implements FontListener {
    private final AbstractOrdersSidecar context;

    SidecarFontListener(AbstractOrdersSidecar context) {
        this.context = context;
    }

    @Override
    public void onFontChanged(Font font) {
        context.applyFont();
    }
}
