package rallero.esignal;

/**
 * A ask quote update: it puts the quote's row, open.
 */
class AskUpdate extends UpdateType.PutRow
{
    AskUpdate()
    {
        super(true);
    }
}
