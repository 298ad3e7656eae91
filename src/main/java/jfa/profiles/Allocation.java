package jfa.profiles;

/**
 * One account of an allocation profile and the quantity (or share) it gets.
 */
public class Allocation
{
	private final String account;
	private double quantity;

	public Allocation( String account, double quantity)
	{
		this.account = account;
		this.quantity = quantity;
	}

	public String getAccount() { return account; }

	public double getQuantity() { return quantity; }

	public void setQuantity( double quantity) { this.quantity = quantity; }

	@Override
	public String toString()
	{
		return account + "=" + quantity;
	}
}
