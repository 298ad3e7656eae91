package scanner.sidecar;

/**
 * How a sidecar scanner's content changes: in place while it comes from the same template and
 * scans the same scan types, so that only the layout and the rows of its tabables are updated.
 */
class ContentUpdate {

	private final SidecarScannerContent current;
	private final SidecarScannerContent next;

	ContentUpdate(SidecarScannerContent current, SidecarScannerContent next) {
		this.current = current;
		this.next = next;
	}

	public boolean isInPlace() {
		if (current == null || next == null || current.getTemplateId() != next.getTemplateId()
				|| current.getContentCount() != next.getContentCount()) {
			return false;
		}
		for (int i = 0; i < current.getContentCount(); i++) {
			if (!jutils.Log.isEqual(current.getContent(i).getScanType(), next.getContent(i).getScanType())) {
				return false;
			}
		}
		return true;
	}
}
