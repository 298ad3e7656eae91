package feature.configure.data_holders;

import java.awt.event.ActionEvent;

import trader.action.ClientAction;

/**
 * Shows the test price in the example field as the format being edited shows it; a test text
 * that is no number leaves the example empty.
 */
class TestAction extends ClientAction
{
	final PriceFormatPanel owner;

	TestAction(PriceFormatPanel obj, String name)
	{
		super(name);
		owner = obj;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent)
	{
		String text = PriceFormatPanel.getTestField(owner).getText().replace(",", "").trim();
		String example;
		try
		{
			example = PriceFormatPanel.createFormatter(owner).format(Double.parseDouble(text), null);
		}
		catch (NumberFormatException e)
		{
			example = "";
		}
		PriceFormatPanel.getExampleField(owner).setText(example);
	}
}
