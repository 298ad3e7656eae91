package scanner;

/**
 * The data kept for one contract of a scan's results.
 */
public interface ContractData
{
	Contract getContract();
}
