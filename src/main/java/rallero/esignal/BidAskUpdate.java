package rallero.esignal;

/**
 * A bid and ask quote update: it puts the quote's row, open.
 */
class BidAskUpdate extends UpdateType.PutRow
{
    BidAskUpdate()
    {
        super(true);
    }
}
