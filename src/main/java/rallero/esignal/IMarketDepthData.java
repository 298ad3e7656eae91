package rallero.esignal;

/**
 * Who reads a depth book: each reader keeps its own "changed since I last looked" flag.
 */
interface IMarketDepthData
{
    enum Subscriber
    {
        /** The program's own depth windows. */
        TWS,
        /** The API's clients. */
        API;

        public int index()
        {
            return ordinal();
        }
    }
}
