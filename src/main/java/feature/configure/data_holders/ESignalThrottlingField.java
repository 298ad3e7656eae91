package feature.configure.data_holders;

import java.text.ParseException;

import trader.common.document.JtsTextField;

/**
 * The field of the eSignal settings that takes the throttling value, a whole number. When it
 * loses the focus after an edit, ThrottlingFocusHandler checks the value and tells the user.
 */
class ESignalThrottlingField extends JtsTextField
{
	/** The text the field had when it gained the focus. */
	private String focusText;

	ESignalThrottlingField(int columns)
	{
		super(columns);
		addFocusListener(new ThrottlingFocusHandler(this));
	}

	/**
	 * @return the value of the text
	 * @throws ParseException when the text is no whole number
	 */
	int getValue() throws ParseException
	{
		String text = getText().trim();
		try
		{
			return Integer.parseInt(text);
		}
		catch (NumberFormatException e)
		{
			throw new ParseException(text, 0);
		}
	}

	static String getFocusText(ESignalThrottlingField field)
	{
		return field.focusText;
	}

	static void setFocusText(ESignalThrottlingField field, String text)
	{
		field.focusText = text;
	}
}
