package rallero.esignal;

/**
 * A trade: it changes no row of the book.
 */
class TradeUpdate extends UpdateType.NoChange
{
}
