package scanner;

/**
 * How the scanner parameters configure one field of the sidecar scanner: the field is the
 * column of that index.
 */
public class FieldConfiguration
{
	private int index;

	public FieldConfiguration() {
	}

	public FieldConfiguration(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
