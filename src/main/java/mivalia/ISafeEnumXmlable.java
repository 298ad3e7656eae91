package mivalia;

/**
 * An enum written to settings by a text that stays the same when constants are renamed; reading
 * finds the constant whose toSafeString() equals the text (or, failing that, whose name does).
 */
public interface ISafeEnumXmlable {

	String toSafeString();
}
