package jfix;

import trader.common.tag.TagDescription;

/**
 * The exercise instruction of an option position as messages carry it.
 */
public enum FixOptionExercise
{
	EXERCISE( "1", "Exercise"),
	LAPSE( "2", "Lapse"),
	ABANDON( "3", "Abandon"),
	/** An exercise with special terms. */
	SPECIAL( "4", "Special"),
	/** An exercise that is requested and not yet confirmed. */
	EXERCISE_REQUEST( "5", "Exercise Requested");

	private final String code;
	private final String text;

	FixOptionExercise( String code, String text)
	{
		this.code = code;
		this.text = text;
	}

	public String getCode() { return code; }

	public String getText() { return text; }

	/** The tag of the label the order rows show (its language key: the text, words joined by '_'). */
	public TagDescription getLabelTag() { return new TagDescription( text.replace( ' ', '_')); }

	/** The tag of the code the order rows show: the code itself. */
	public TagDescription getCodeTag() { return new TagDescription( code); }

	/** True while an exercise waits for confirmation. */
	public static boolean isPending( FixOptionExercise exercise)
	{
		return exercise == EXERCISE_REQUEST;
	}

	/** The instruction of a code; null for unknown codes. */
	public static FixOptionExercise fromCode( String code)
	{
		for (FixOptionExercise exercise : values())
		{
			if (exercise.code.equalsIgnoreCase( code))
			{
				return exercise;
			}
		}

		return null;
	}
}
