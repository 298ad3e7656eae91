package scanner;

/**
 * One criterion of an advanced filter: the filter code (its name, also its short name) and the
 * value set for it.
 */
public class FilterData
{
	private final String name;
	private final String value;

	public FilterData(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return name;
	}

	public String getShortName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return name + "=" + value;
	}
}
