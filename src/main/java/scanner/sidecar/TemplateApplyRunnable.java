/*
 * Deferred step of a ContentResponseListener. It re-applies the stored template only while the
 * view still shows predefined content with the pending content's template id.
 */
package scanner.sidecar;

import scanner.sidecar.vehicle.SidecarScannerTemplate;

class TemplateApplyRunnable implements Runnable {
	final ContentResponseListener context;

	TemplateApplyRunnable(ContentResponseListener context) {
		this.context = context;
	}
	@Override
	public void run() {
		boolean predfined = context.view.getContent().isPredefined();
		if (!predfined) {
			return;
		}
		int viewId = context.view.getContent().getTemplateId();
		if (viewId != context.content.getTemplateId()) {
			return;
		}

		SidecarScannerTemplate templ = context.host.getTemplateStore().find(Integer.valueOf(context.content.getTemplateId()), context.content.isPredefined());
		// A template the store cannot find is passed on as null, and applyTemplate then does
		// nothing.
		SidecarScannerContent.applyTemplateTo(context.content, context.view, templ);
	}
}
