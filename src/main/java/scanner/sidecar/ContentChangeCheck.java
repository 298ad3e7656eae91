package scanner.sidecar;

import jutils.Log;

/**
 * Compares the content a sidecar scanner shows with the content it is given: they are equivalent
 * when they come from the same template and hold the same scanner contents, so the window need
 * not be rebuilt.
 */
class ContentChangeCheck extends ContentUpdate {

	private final SidecarScannerContent current;
	private final SidecarScannerContent next;

	ContentChangeCheck(SidecarScannerContent current, SidecarScannerContent next) {
		super(current, next);
		this.current = current;
		this.next = next;
	}

	public boolean isEquivalent() {
		if (current == next) {
			return true;
		}
		if (current == null || next == null) {
			return false;
		}
		if (current.getTemplateId() != next.getTemplateId() || current.isPredefined() != next.isPredefined()
				|| current.getContentCount() != next.getContentCount()) {
			return false;
		}
		for (int i = 0; i < current.getContentCount(); i++) {
			if (!Log.isEqual(current.getContent(i).getScanType(), next.getContent(i).getScanType())) {
				return false;
			}
		}
		return Log.isEqual(current.getColumns(), next.getColumns());
	}
}
