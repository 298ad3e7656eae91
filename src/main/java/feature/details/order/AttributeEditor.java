package feature.details.order;

import java.util.Objects;

import norrivio.Attribute;

/**
 * The editor of one attribute of a trade: the value the order holds (loaded) and the value the
 * user entered. An editor that may not be cleared takes its default back when it is emptied.
 */
public class AttributeEditor {
	private final Attribute<?> attribute;
	private final Object defaultValue;
	private final boolean clearable;
	private Object loaded;
	private Object value;

	/** An editor without a default, which may be cleared. */
	public static AttributeEditor of(Attribute<?> attribute) {
		return new AttributeEditor(attribute, null, true);
	}

	public AttributeEditor(Attribute<?> attribute, Object defaultValue, boolean clearable) {
		this.attribute = attribute;
		this.defaultValue = defaultValue;
		this.clearable = clearable;
		this.loaded = defaultValue;
		this.value = defaultValue;
	}

	public Attribute<?> getAttribute() {
		return attribute;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	/** Takes the value the order holds (null for none) as the unmodified value. */
	public void load(Object orderValue) {
		loaded = orderValue == null && !clearable ? defaultValue : orderValue;
		value = loaded;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value == null && !clearable ? defaultValue : value;
	}

	/** Whether the editor holds a value. */
	public boolean isSpecified() {
		return value != null;
	}

	/** Whether the value differs from the one loaded. */
	public boolean isModified() {
		return !Objects.equals(value, loaded);
	}
}
