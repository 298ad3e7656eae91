package scanner;

import feature.pb.data.BacktestingToolTemplateList;

import scanner.sidecar.vehicle.SidecarScannerTemplateList;

/**
 * The defaults that the scanner parameters give the sidecar scanner and the backtesting tool:
 * the product types offered, the default scan types by instrument and the built-in templates.
 */
public class SidecarScannerDefaults
{
	private final ScannerProductTypeList productTypes;
	private final DefaultSorts defaultSorts;
	private final SidecarScannerTemplateList templates;
	private final BacktestingToolTemplateList backtestingToolTemplates;
	/** Read from the parameters' xml; null while they configure no field. */
	private FieldsConfigurationList fieldsConfiguration;

	public SidecarScannerDefaults(ScannerProductTypeList productTypes, DefaultSorts defaultSorts,
			SidecarScannerTemplateList templates, BacktestingToolTemplateList backtestingToolTemplates) {
		this.productTypes = productTypes;
		this.defaultSorts = defaultSorts;
		this.templates = templates;
		this.backtestingToolTemplates = backtestingToolTemplates;
	}

	public ScannerProductTypeList getProductTypes() {
		return productTypes;
	}

	public DefaultSorts getDefaultSorts() {
		return defaultSorts;
	}

	public SidecarScannerTemplateList getTemplates() {
		return templates;
	}

	public BacktestingToolTemplateList getBacktestingToolTemplates() {
		return backtestingToolTemplates;
	}

	public FieldsConfigurationList getFieldsConfiguration() {
		return fieldsConfiguration;
	}
}
