package scanner;

/**
 * An entry of the scanner parameters that the server sends (an instrument, a scan type, a
 * product type): its code, its name and the name it is shown under.
 */
public class ScannerListItem
{
	private String code;
	private String name;
	private String displayName;

	public ScannerListItem() {
	}

	public ScannerListItem(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/** The name, the code when there is none. */
	public String getName() {
		return name != null ? name : code;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The name shown to the user, the name when there is none. */
	public String getDisplayName() {
		return displayName != null ? displayName : getName();
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/** Reads the item from its code, as commands and settings name it. */
	public void parse(String text) {
		code = text == null ? null : text.trim();
	}

	@Override
	public String toString() {
		String text = getDisplayName();
		return text != null ? text : "";
	}
}
