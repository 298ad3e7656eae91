package mivalia;

/**
 * A value written to settings as one key text, like a number or a string. The class has a public
 * static findByKey(String) method that gives back the value of a key; NativeValueConverter uses
 * it to read the value.
 */
public interface INative {

	String toKeyString();
}
