package feature.greekportfolio;

import javax.swing.JLabel;

/**
 * Tells whether the last answer covered only part of the portfolio's quantity.
 */
class FillIndicator extends JLabel
{
	private boolean partial;

	boolean isPartial()
	{
		return partial;
	}

	void setPartial(boolean partial)
	{
		this.partial = partial;
		setText(partial ? "Partial" : "");
	}
}
