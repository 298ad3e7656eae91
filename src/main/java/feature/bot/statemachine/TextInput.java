/*
 * Carries raw typed text; the package-private getText is how UserInput.textOf reads it for
 * matching.
 */
package feature.bot.statemachine;

public class TextInput extends UserInput {
	private String text;

	public TextInput(String text) {
		super();
		this.text = text;
	}

    @Override
    public String toString() {
    	return "TextInput: [" + text + "]";
    }

	static String getText(TextInput comparitor) {
		return comparitor.text;
	}
}
