package jclient;

/**
 * A warning that an order check raises before an order is sent: its text, the type bit that lets
 * the user suppress warnings of its type, and the definition (name and context) that explains
 * it. NONE stands for "no warning".
 */
public class WarningMessage
{
	public static final WarningMessage NONE = new WarningMessage("", 0, false, null, null);

	private final String text;
	private final int typeMask;
	private final boolean suppressible;
	private final String definitionName;
	private final String definitionContext;

	public WarningMessage(String text, int typeMask, boolean suppressible, String definitionName,
			String definitionContext) {
		this.text = text;
		this.typeMask = typeMask;
		this.suppressible = suppressible;
		this.definitionName = definitionName;
		this.definitionContext = definitionContext;
	}

	public String getText() {
		return text;
	}

	public int getTypeMask() {
		return typeMask;
	}

	/**
	 * Whether the user may choose not to see warnings of this type again.
	 */
	public boolean isSuppressible() {
		return suppressible;
	}

	public String getDefinitionName() {
		return definitionName;
	}

	public String getDefinitionContext() {
		return definitionContext;
	}
}
