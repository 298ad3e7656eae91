package feature.greekportfolio;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of a greek portfolio query's answer: one option position and its greeks, or the last
 * entry of the answer, the total of the positions before it.
 */
public class GreekEntry
{
	private final String name;
	private final boolean last;
	private double quantity;
	private double delta;
	private double gamma;
	private double theta;
	private double vega;
	private GreekPortfolioParts owner;
	private int queryId;

	public GreekEntry(String name, double quantity, double delta, double gamma, double theta, double vega)
	{
		this(null, name, quantity, delta, gamma, theta, vega, false);
	}

	private GreekEntry(GreekPortfolioParts owner, String name, double quantity, double delta, double gamma, double theta,
			double vega, boolean last)
	{
		this.owner = owner;
		this.name = name;
		this.quantity = quantity;
		this.delta = delta;
		this.gamma = gamma;
		this.theta = theta;
		this.vega = vega;
		this.last = last;
	}

	/** The last entry of an answer: the sums of its entries. */
	static GreekEntry total(GreekPortfolioParts owner, List<GreekEntry> entries)
	{
		GreekEntry total = new GreekEntry(owner, "Total", 0, 0, 0, 0, 0, true);
		for (GreekEntry entry : entries)
			total.add(entry);
		return total;
	}

	GreekEntry copyFor(GreekPortfolioParts owner)
	{
		return new GreekEntry(owner, name, quantity, delta, gamma, theta, vega, last);
	}

	public String getName()
	{
		return name;
	}

	public boolean isLast()
	{
		return last;
	}

	public double getQuantity()
	{
		return quantity;
	}

	public double getDelta()
	{
		return delta;
	}

	public double getGamma()
	{
		return gamma;
	}

	public double getTheta()
	{
		return theta;
	}

	public double getVega()
	{
		return vega;
	}

	public int getQueryId()
	{
		return queryId;
	}

	public void setQueryId(int queryId)
	{
		this.queryId = queryId;
	}

	/** Adds the greeks of a position to the lists; a total is no position of its own. */
	public void collectGreeks(ArrayList<Double> gammas, ArrayList<Double> deltas, ArrayList<Double> thetas,
			ArrayList<Double> vegas)
	{
		if (last)
			return;
		gammas.add(gamma);
		deltas.add(delta);
		thetas.add(theta);
		vegas.add(vega);
	}

	/** Adds another total to this one; merging a total into itself changes nothing. */
	public void merge(GreekEntry other)
	{
		if (other != this)
			add(other);
	}

	// A total counts the quantities in magnitude, as the portfolio's quantity does.
	private void add(GreekEntry other)
	{
		quantity += Math.abs(other.quantity);
		delta += other.delta;
		gamma += other.gamma;
		theta += other.theta;
		vega += other.vega;
	}

	/** Shows the entry in its portfolio's table. */
	public void publish()
	{
		owner.publish(this);
	}
}
