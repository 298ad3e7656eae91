/*
 * One-shot listener: when the sidecar manager reports a response, it unregisters itself and,
 * unless the view has been destroyed, hands itself to a TemplateApplyRunnable run through
 * Log.invoke.
 */
package scanner.sidecar;

import jclient.ClientApp;

import jutils.Log;

class ContentResponseListener implements BacktestingListener {
    final SidecarScannerContent content;
    final SidecarScannerWintab view;
    final SidecarScannerManager host;

    ContentResponseListener(SidecarScannerContent scc, SidecarScannerWintab view, SidecarScannerManager host) {
        this.content = scc;
        this.view = view;
        this.host = host;
    }

    @Override
    public void onResponse() {
        ClientApp.getInstance().getSidecarMgr().removeListener(ContentResponseListener.this);
        if (!view.isDestroyed()) {
            Log.invoke(new TemplateApplyRunnable(this));
        }
    }
}
