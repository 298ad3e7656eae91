package scanner;

/**
 * A receiver that a contract data source feeds with the data of a scan's contracts.
 */
public interface Target
{
}
