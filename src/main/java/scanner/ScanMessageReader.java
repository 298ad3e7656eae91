package scanner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import feature.pb.data.BacktestingToolTemplateList;

import jutils.ArString;

import scanner.filter.FilterList;
import scanner.sidecar.vehicle.ScannerSort;
import scanner.sidecar.vehicle.ScannerSortList;
import scanner.sidecar.vehicle.SidecarScannerTemplate;
import scanner.sidecar.vehicle.SidecarScannerTemplateList;

/**
 * Reads the XML that the scanner service's answers carry (tag 6118): the scanner parameters (the
 * instruments, their locations, the scan types with the column and order they sort on, the
 * built-in templates with their columns and the scans that sort them) and the contracts of a scan's results, in rank order.
 */
final class ScanMessageReader
{
	private ScanMessageReader() {
	}

	private static ConfigItem read(String xml) {
		return ConfigItem.fromXml(mivalia.Util.parseStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
	}

	/** The parameters of a ScanParameterResponse element. */
	static ScanParameterResponse readParameters(String xml) {
		ConfigItem root = read(xml);
		InstrumentList instruments = new InstrumentList();
		LocationTree tree = new LocationTree((String) null);
		ScanTypeList scanTypes = new ScanTypeList();
		SidecarScannerTemplateList templates = new SidecarScannerTemplateList();
		for (ConfigItem item : root) {
			if (item.getType().equals("Instrument")) {
				Instrument instrument = new Instrument(item.getAttribute("code"), item.getAttribute("name"));
				instrument.setType(item.getAttribute("secType"));
				instrument.setTypeCode(item.getAttribute("secType"));
				instruments.add(instrument);
			} else if (item.getType().equals("LocationTree")) {
				for (ConfigItem node : item) {
					LocationTree branch = tree.add(new LocationTree(node.getAttribute("code")));
					for (ConfigItem leaf : node) {
						Location location = new Location(leaf.getAttribute("code"));
						location.setRawName(leaf.getAttribute("name"));
						location.getInstrumentCodes().add(node.getAttribute("code"));
						branch.add(new LocationTree(location));
					}
				}
			} else if (item.getType().equals("ScanType")) {
				ScanType type = new ScanType(item.getAttribute("code"), item.getAttribute("name"));
				type.setColumns(new Columns(Integer.parseInt(item.getAttribute("column")), item.getAttribute("sortOrder")));
				scanTypes.add(type);
			} else if (item.getType().equals("Template")) {
				SidecarScannerTemplate template = new SidecarScannerTemplate();
				template.setId(Integer.valueOf(item.getAttribute("id")));
				template.setTemplateId(template.getId());
				template.setName(item.getAttribute("name"));
				template.setProduct(item.getAttribute("instruments"));
				template.setRegions(new ArString(item.getAttribute("instruments")));
				template.setExchanges(new ArString(item.getAttribute("locations")));
				template.setColumns(new Columns());
				for (String column : new ArString(item.getAttribute("columns"))) {
					template.getColumns().addColumn(Integer.parseInt(column.trim()));
				}
				// the template's scans: each sorts the template's column that its scan type sorts on
				for (String code : new ArString(item.getAttribute("scans"))) {
					ScanType type = scanTypes.getByCode(code.trim());
					Column column = type == null ? null : template.getColumns().getColumn(type.getColumns().getColumnId());
					if (column != null) {
						ScannerSortList sorts = column.getSorts() == null ? new ScannerSortList() : column.getSorts();
						sorts.add(new ScannerSort(type.getColumns().getColumnId(), type.getColumns().getSortOrder(), type.getCode()));
						column.setSorts(sorts);
					}
				}
				if (item.getAttribute("barColumn") != null) {
					template.setBarPlotColumn(template.getColumns().getColumn(Integer.parseInt(item.getAttribute("barColumn"))));
				}
				template.setPredefined(true);
				templates.add(template);
			}
		}
		SidecarScannerDefaults defaults = new SidecarScannerDefaults(null, null, templates, new BacktestingToolTemplateList());
		return new ScanParameterResponse(instruments, tree, scanTypes, new FilterList(), root, defaults);
	}

	/** The contracts of a ScanData element, in rank order. */
	static ScanResponse readScan(String xml) {
		ScanResponse response = new ScanResponse();
		for (ConfigItem item : read(xml)) {
			Contract contract = new Contract();
			contract.setRank(Integer.parseInt(item.getAttribute("rank")));
			contract.setConid(Integer.parseInt(item.getAttribute("conid")));
			contract.setSymbol(item.getAttribute("symbol"));
			contract.setSecType(item.getAttribute("secType"));
			contract.setExchange(item.getAttribute("exchange"));
			contract.setCurrency(item.getAttribute("currency"));
			contract.setLocalSymbol(item.getAttribute("localSymbol"));
			contract.setText(item.getAttribute("text"));
			response.contractList().add(contract);
		}
		return response;
	}
}
