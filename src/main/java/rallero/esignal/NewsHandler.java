package rallero.esignal;

/**
 * A news request: the bridge hands it each headline.
 */
interface NewsHandler
{
    void onHeadline2(int status, String headID, String headLine, long timemillis, String symbols, String categories,
            String source, String locator, boolean lastMSG);
}
