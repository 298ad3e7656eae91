package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import belvalio.RoundingType;

/**
 * Decimals are kept only with a rounding scheme, so the decimals field is enabled only while one
 * is chosen; the example of the old format is cleared.
 */
class RoundingComboListener implements ActionListener
{
	final PriceFormatPanel owner;

	RoundingComboListener(PriceFormatPanel obj)
	{
		owner = obj;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent)
	{
		boolean rounded = PriceFormatPanel.getRoundingCombo(owner).getSelectedItem() != RoundingType.NULL;
		PriceFormatPanel.getDecimalsField(owner).setEnabled(rounded);
		PriceFormatPanel.getExampleField(owner).setText("");
	}
}
