package feature.greekportfolio;

import javax.swing.JLabel;

import belvalio.greekportfolio.GreekContent;

/**
 * The query of a greek portfolio: its content, and the label that shows the amount requested so far.
 */
public class QueryModel
{
	private GreekContent content;
	private final JLabel requestedLabel = new JLabel("0");

	public QueryModel(GreekContent content)
	{
		this.content = content;
	}

	public GreekContent getContent()
	{
		return content;
	}

	public void setContent(GreekContent content)
	{
		this.content = content;
	}

	public void showRequestedAmount(int amount)
	{
		requestedLabel.setText(Integer.toString(amount));
	}

	public JLabel getRequestedLabel()
	{
		return requestedLabel;
	}
}
