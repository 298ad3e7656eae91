package belvalio;

/**
 * The configurations of a window's components by key, as the content factories read and fill them.
 */
public interface IWintabConfigurationMap {
	Object get(Object key);

	Object put(String key, Object value);

	Object getValue(String key);

	Object putValue(String key, Object value);
}
