package solleza.settings;

/**
 * The price a graph's bars are built from (last trades, midpoint, ...).
 */
public interface PriceField
{
}
