package feature.date;

/**
 * A time field shown and typed in the given pattern, such as "HH:mm zzzz"; it starts empty.
 */
public class PatternTimeField extends TimeField
{
	private static final long serialVersionUID = 1L;

	public PatternTimeField(String pattern) {
		super(null, pattern);
	}
}
