package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * The Test button works only while there is a price to try; Enter in the field runs the test.
 */
class TestFieldKeyListener extends KeyAdapter
{
	final PriceFormatPanel owner;

	TestFieldKeyListener(PriceFormatPanel obj)
	{
		owner = obj;
	}

	@Override
	public void keyReleased(KeyEvent keyevent)
	{
		boolean hasText = PriceFormatPanel.getTestField(owner).getText().trim().length() > 0;
		PriceFormatPanel.getTestAction(owner).setEnabled(hasText);
		if (hasText && keyevent.getKeyCode() == KeyEvent.VK_ENTER)
			PriceFormatPanel.getTestAction(owner).actionPerformed(new ActionEvent(keyevent.getSource(), ActionEvent.ACTION_PERFORMED, "Test"));
	}
}
