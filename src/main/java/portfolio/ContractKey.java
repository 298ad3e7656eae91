package portfolio;

/**
 * The key of a portfolio row that stands for no single contract, such as a cash row, which is
 * keyed by its currency. Two keys of the same name are equal.
 */
public final class ContractKey
{
    private final String name;

    public ContractKey( String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public boolean equals( Object o)
    {
        return o instanceof ContractKey && java.util.Objects.equals( name, ((ContractKey) o).name);
    }

    @Override
    public int hashCode()
    {
        return java.util.Objects.hashCode( name);
    }

    @Override
    public String toString()
    {
        return name;
    }
}
