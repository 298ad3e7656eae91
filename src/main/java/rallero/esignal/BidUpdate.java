package rallero.esignal;

/**
 * A bid quote update: it puts the quote's row, open.
 */
class BidUpdate extends UpdateType.PutRow
{
    BidUpdate()
    {
        super(true);
    }
}
