package jclient;

/**
 * The detail line of a group row of an account portfolio: its label and the value shown.
 */
public class RowDetail
{
	private final String label;
	private final double value;

	public RowDetail(String label, double value) {
		this.label = label;
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public double getValue() {
		return value;
	}
}
