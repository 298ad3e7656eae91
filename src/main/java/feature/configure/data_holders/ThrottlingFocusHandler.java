/*
 * Checks the throttling field's value when focus leaves, but only if the text changed while
 * focused, and shows an error or warning message. Parse failures, negatives and values above 1000
 * count as errors. Values from 11 to 1000 and zero get warnings, and 1 to 10 pass silently.
 */
package feature.configure.data_holders;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;

import jutils.Log;

import trader.common.document.JtsTextField;
import trader.common.tag.TagType;

class ThrottlingFocusHandler extends FocusAdapter
{
	final ESignalThrottlingField owner;

	ThrottlingFocusHandler(ESignalThrottlingField obj)
	{
		owner = obj;
	}

	@Override
	public void focusGained(FocusEvent focusevent)
	{
		// Remembers the text at focus gain so focusLost can skip validation when nothing was
		// edited.
		ESignalThrottlingField.setFocusText(owner, owner.getText());
	}

	@Override
	public void focusLost(FocusEvent event)
	{
		if (Log.areEqual(ESignalThrottlingField.getFocusText(owner), owner.getText()))
			return;
		String s = null;
		int i = 0;
		boolean flag = false;
		try
		{
			i = owner.getValue();
		}
		catch (ParseException parseexception)
		{
			s = TagType.INVALID_VALUE.getText();
			flag = true;
		}
		// Each check runs only while no message has been chosen, so the first match wins. For
		// example, 5000 is caught as invalid before the above-10 check can apply.
		if (s == null && i < 0)
		{
			s = TagType.INVALID_VALUE.getText();
			flag = true;
		}
		if (s == null && i > 1000)
		{
			s = TagType.INVALID_VALUE.getText();
			flag = true;
		}
		// values above 10 only produce a warning
		if (s == null && i > 10)
			s = TagType.VALUE_ABOVE_LIMIT.format(new String[]{"10"});
		if (s == null && i == 0)
			s = TagType.ZERO_VALUE.getText();
		if (s != null)
		{
			// The focus-to-button call runs for both errors and warnings. Only for errors (flag
			// set) does a true result suppress the message, so warnings such as 50 are still
			// shown.
			if (JtsTextField.processTextFieldFocusLostToButton(owner, event) && flag)
				return;
			Log.showMessage(owner, s);
		}
	}
}
