package nia.pdf;

import com.ib.jolt.util.PdfControlIf.HierarchyNotifierIf;

/**
 * What the model service is handed when a model hierarchy is requested through a PDF control:
 * the notifier that learns the hierarchy, and the control it was requested through.
 */
public class HierarchyAdapter {
	private final PdfControl control;
	private final HierarchyNotifierIf notifier;

	public HierarchyAdapter(PdfControl control, HierarchyNotifierIf notifier) {
		this.control = control;
		this.notifier = notifier;
	}

	public PdfControl getControl() {
		return control;
	}

	public HierarchyNotifierIf getNotifier() {
		return notifier;
	}
}
