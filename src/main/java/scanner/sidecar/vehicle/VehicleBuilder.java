package scanner.sidecar.vehicle;

import feature.font.FontType;

import scanner.filter.AbstractFilter;
import scanner.filter.FilterChangeListener;

/**
 * What a selector panel of a sidecar section is made from: the filter it edits, the host it
 * reports to, the listener that holds the advanced filter, whether its items show flat, its font
 * and its context.
 */
public class VehicleBuilder {
	private AbstractFilter filter;
	private VehicleHost host;
	private FilterChangeListener listener;
	private boolean flat;
	private FontType fontType = FontType.GLOBAL;
	private VehicleContext context;

	public VehicleBuilder withFilter(AbstractFilter filter) {
		this.filter = filter;
		return this;
	}

	public VehicleBuilder withHost(VehicleHost host) {
		this.host = host;
		return this;
	}

	public VehicleBuilder withListener(FilterChangeListener listener) {
		this.listener = listener;
		return this;
	}

	/** True for items shown as a flat list, with no tree indent. */
	public VehicleBuilder withFlag(boolean flat) {
		this.flat = flat;
		return this;
	}

	public VehicleBuilder withFontType(FontType fontType) {
		this.fontType = fontType;
		return this;
	}

	public VehicleBuilder withContext(VehicleContext context) {
		this.context = context;
		return this;
	}

	public AbstractFilter getFilter() {
		return filter;
	}

	public VehicleHost getHost() {
		return host;
	}

	public FilterChangeListener getListener() {
		return listener;
	}

	public boolean isFlat() {
		return flat;
	}

	public FontType getFontType() {
		return fontType;
	}

	public VehicleContext getContext() {
		return context;
	}
}
