package jfix;

/**
 * The preset configuration of the session: the definitions received from the server, null until
 * they arrive.
 */
public class PresetConfig
{
	private volatile PresetDefinitions definitions;

	public PresetDefinitions getDefinitions() { return definitions; }

	public void setDefinitions( PresetDefinitions definitions) { this.definitions = definitions; }
}
