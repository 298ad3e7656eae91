package scanner.sidecar.vehicle;

import feature.pb.ui.FilterOptions;
import feature.pb.ui.TemplateFilterSource;

import scanner.Column;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterListener;

/**
 * What a vehicle box is made of; VehicleBoxes.create builds the box from it.
 */
public class VehicleBoxBuilder {
	VehicleSidecar sidecar;
	VehicleSidecarContext context;
	Column column;
	AbstractFilter filter;
	FilterListener listener;
	FilterTheme settings;
	boolean editable;
	int width;
	TemplateFilterSource templateSource;
	FilterOptions options;

	public VehicleBoxBuilder sidecar(VehicleSidecar sidecar) {
		this.sidecar = sidecar;
		return this;
	}

	public VehicleBoxBuilder sidecarContext(VehicleSidecarContext context) {
		this.context = context;
		return this;
	}

	public VehicleBoxBuilder column(Column column) {
		this.column = column;
		return this;
	}

	public VehicleBoxBuilder filter(AbstractFilter filter) {
		this.filter = filter;
		return this;
	}

	public VehicleBoxBuilder filterListener(FilterListener listener) {
		this.listener = listener;
		return this;
	}

	public VehicleBoxBuilder settings(FilterTheme settings) {
		this.settings = settings;
		return this;
	}

	public VehicleBoxBuilder editable(boolean editable) {
		this.editable = editable;
		return this;
	}

	/** The width of the value box in pixels. */
	public VehicleBoxBuilder width(int width) {
		this.width = width;
		return this;
	}

	/** Where the box reads the template's value of the filter. */
	public VehicleBoxBuilder templateSource(TemplateFilterSource templateSource) {
		this.templateSource = templateSource;
		return this;
	}

	/** The values the box offers. */
	public VehicleBoxBuilder options(FilterOptions options) {
		this.options = options;
		return this;
	}
}
