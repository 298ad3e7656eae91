package feature.configure.data_holders;

import javax.swing.JTextField;

/**
 * The read-only field of the price format panel that shows the test price as the format being
 * edited would show it.
 */
class ExampleTextField extends JTextField
{
	final PriceFormatPanel owner;

	ExampleTextField(PriceFormatPanel obj)
	{
		owner = obj;
	}
}
