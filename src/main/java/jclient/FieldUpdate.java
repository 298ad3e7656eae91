package jclient;

/**
 * The new value of one field of a record, as a field listener is handed it.
 */
public class FieldUpdate
{
	private final String field;
	private final Object value;

	public FieldUpdate(String field, Object value) {
		this.field = field;
		this.value = value;
	}

	public String getField() {
		return field;
	}

	public Object getValue() {
		return value;
	}
}
