package jclient;

/**
 * A market data record that carries prices (bid, ask, last), as a quote does: price editors
 * listen for these to fill their price lists.
 */
public interface PriceRecord extends BaseRecord
{
}
