/*
 * Listener that restarts its panel's scan when a template's product, exchanges, regions or filter
 * change, but only while auto update is on.
 */
package scanner.sidecar.vehicle;

class TemplateFilterListener implements TemplateChangeListener {

	final SidecarPanel panel;

	TemplateFilterListener(SidecarPanel owner) {
		this.panel = owner;
	}

	@Override
	public void templateChanged(TemplateChangeEvent event) {
		boolean matchFilter = false;
		if (!panel.isAutoUpdate())
			return;
		if (!event.hasType(TemplateChangeEvent$Type.PRODUCT, TemplateChangeEvent$Type.EXCHANGES, TemplateChangeEvent$Type.REGIONS, TemplateChangeEvent$Type.FILTER))
			return;
		// A filter delta that the filter tracker reports as affecting it suppresses the restart; a
		// filter event without deltas still restarts.
		if (event.hasType(TemplateChangeEvent$Type.FILTER) && event.getDeltas() != null) {
			for (String delta : event.getDeltas()) {
				if (SidecarPanel.getFilterTracker(panel).isAffectedBy(delta)) {
					matchFilter = true;
					break;
				}
			}
		}
		if (!matchFilter)
			// restart unless a changed filter item was matched
			SidecarPanel.restartScan(panel);
	}
}
