package scanner;

import java.util.ArrayList;
import java.util.List;

/**
 * A location the scanner covers (an exchange or a region, "STK.NASDAQ", ...): its code, the raw
 * name the server gives ("Nasdaq (NSDQ)"), the name and description shown for it, the details the
 * scan request sends for it and the instrument codes it trades.
 */
public class Location
{
	private final String code;
	private String rawName;
	private String name;
	private String description;
	private String details;
	private final List<String> instrumentCodes = new ArrayList<String>();

	public Location(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	/** The name as the server gives it, the code when it gives none. */
	public String getRawName() {
		return rawName != null ? rawName : code;
	}

	public void setRawName(String rawName) {
		this.rawName = rawName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public List<String> getInstrumentCodes() {
		return instrumentCodes;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Location && jutils.Log.areEqual(code, ((Location) o).code);
	}

	@Override
	public int hashCode() {
		return code == null ? 0 : code.hashCode();
	}

	@Override
	public String toString() {
		return code;
	}
}
