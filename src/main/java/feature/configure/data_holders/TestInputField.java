package feature.configure.data_holders;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import veldaren.InputTextField;

/**
 * The field that takes the price to try the format on: it accepts digits, separators and the
 * minus sign only.
 */
class TestInputField extends InputTextField
{
	final PriceFormatPanel owner;

	TestInputField(PriceFormatPanel obj)
	{
		owner = obj;
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
			@Override
			public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException
			{
				if (isAllowed(string))
					super.insertString(fb, offset, string, attr);
			}

			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
			{
				if (isAllowed(text))
					super.replace(fb, offset, length, text, attrs);
			}
		});
	}

	private static boolean isAllowed(String text)
	{
		if (text == null)
			return true;
		for (int i = 0; i < text.length(); i++)
		{
			if (PriceFormatPanel.ALLOWED_CHARS.indexOf(text.charAt(i)) < 0)
				return false;
		}
		return true;
	}
}
