package jfix;

/**
 * One option class offered on a contract, by name.
 */
public class ContractOption implements Comparable<ContractOption>
{
	private final String name;

	public ContractOption( String name)
	{
		this.name = name;
	}

	public String getName() { return name; }

	@Override
	public int compareTo( ContractOption other) { return name.compareTo( other.name); }

	@Override
	public boolean equals( Object obj) { return obj instanceof ContractOption  &&  name.equals( ((ContractOption)obj).name); }

	@Override
	public int hashCode() { return name.hashCode(); }

	@Override
	public String toString() { return name; }
}
