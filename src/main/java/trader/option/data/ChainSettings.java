package trader.option.data;

/**
 * The view settings of an option chain table, handed to the table with its data.
 */
public class ChainSettings
{
}
