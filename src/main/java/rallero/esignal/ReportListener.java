package rallero.esignal;

/**
 * Takes the feed's daily RSI reports, by the provider sign they were asked for.
 */
interface ReportListener
{
    void onReport(String providerSign, RsiReport report);
}
