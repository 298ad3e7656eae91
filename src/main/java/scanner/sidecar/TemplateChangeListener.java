/*
 * Reacts to template store changes. An update builds completed content from the template once and
 * queues an AddContentToWindowTask for each window that SidecarScannerWindows.findWindows returns.
 * A delete queues an UpdateTemplateTask through onTemplateChanged, and other change types are
 * ignored. All tasks run through Log.runLater.
 */
package scanner.sidecar;

import java.util.List;

import feature.common.db.ChangeEvent;
import feature.common.db.DbChangeListener;

import jclient.ClientApp;

import jutils.Log;

import scanner.sidecar.vehicle.SidecarScannerTemplate;

import trader.qx.SidecarScannerWindows;

public class TemplateChangeListener implements DbChangeListener<SidecarScannerTemplate> {

	private TemplateChangeListener() {
	}


	@Override
	public void onChange(ChangeEvent<SidecarScannerTemplate> event) {
		switch (event.getType()) {
			case UPDATE: {
				applyToWindows(event.getItem());
				break;
			}
			case DELETE: {
				onTemplateChanged(event.getItem());
				break;
			}
			default: {
				break;
			}
		}
	}

	private void runLater(Runnable runable) {
		Log.runLater(runable);
	}

	public void applyToWindows(SidecarScannerTemplate templ) {
		List<SidecarScannerWindow> wins = SidecarScannerWindows.findWindows(templ);
		if (wins.isEmpty()) {
			return;
		}

		// One content is built and shared by all matching windows; no content is built when no
		// window matches.
		SidecarScannerContent content = ClientApp.instance().sidecarScannerManager().createContent(templ);
		content.setCompleted(true);

		for (SidecarScannerWindow w : wins) {
			runLater(new AddContentToWindowTask(this, w, content));
		}
	}

	public void onTemplateChanged(SidecarScannerTemplate templ) {
		runLater(new UpdateTemplateTask(this, templ));
	}
}
