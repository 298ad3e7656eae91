package feature.description;

/**
 * The key under which an item is kept in a description set. Two keys with the same name find the
 * same item.
 */
public class DescriptionKey
{
	private final String name;

	public DescriptionKey(String name) {
		this.name = name == null ? "" : name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof DescriptionKey && name.equals(((DescriptionKey)other).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
