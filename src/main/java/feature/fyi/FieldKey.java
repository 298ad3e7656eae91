package feature.fyi;

/**
 * A property of an FYI configuration that the user sets with a slider: equal for the same property.
 */
final class FieldKey {
	private final NamedKey key;

	FieldKey(NamedKey key) {
		this.key = key;
	}

	NamedKey getKey() {
		return key;
	}

	String getLabel() {
		return key.getName();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof FieldKey && key.equals(((FieldKey) obj).key);
	}

	@Override
	public int hashCode() {
		return key.hashCode();
	}
}
