package scanner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An instrument class that the scanner covers ("STK", "STOCK.EU", ...), as the scanner parameters
 * name it: its security type, product type, symbols and the scope of the locations it trades in.
 * A group instrument stands for several; its components are the instruments it groups.
 */
public class Instrument extends ScannerListItem
{
	/** US stocks, the instrument of the scans that the application runs itself. */
	public static final Instrument STOCK = new Instrument("STK", "US Stocks");
	/** The compact instrument of the sidecar scanner, matched by identity. */
	public static final Instrument COMPACT = new Instrument("COMPACT", "Compact");

	private String type;
	private String typeCode;
	private String productTypeCode;
	private String symbols;
	private String locationScope;
	private boolean group;
	private final List<Instrument> components = new ArrayList<Instrument>();

	public Instrument() {
	}

	public Instrument(String code, String name) {
		super(code, name);
	}

	/** The security type, the code when none is given. */
	public String getType() {
		return type != null ? type : getCode();
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getProductTypeCode() {
		return productTypeCode;
	}

	public void setProductTypeCode(String productTypeCode) {
		this.productTypeCode = productTypeCode;
	}

	/** The comma separated symbols that the scan request names for the instrument. */
	public String getSymbols() {
		return symbols != null ? symbols : getCode();
	}

	public void setSymbols(String symbols) {
		this.symbols = symbols;
	}

	/** The symbols of the given instrument codes, comma separated; sorted when asked. */
	public String buildSymbols(Collection<String> codes, boolean sorted) {
		List<String> list = new ArrayList<String>(codes);
		if (sorted) {
			java.util.Collections.sort(list);
		}
		return String.join(",", list);
	}

	public String getLocationScope() {
		return locationScope;
	}

	public void setLocationScope(String locationScope) {
		this.locationScope = locationScope;
	}

	public boolean isGroup() {
		return group;
	}

	public void setGroup(boolean group) {
		this.group = group;
	}

	public List<Instrument> getComponents() {
		return components;
	}
}
