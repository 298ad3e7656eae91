package rallero.esignal;

/**
 * What an eSignal data request asks for: level 1 quotes (NYSE's own), the depth books of the ADF,
 * Euronext, London, NYSE open book and Toronto, news, or the history of time and sales.
 */
public enum DataOrderType
{
    LEVEL1,
    LEVEL1_NYSE,
    LEVEL2_ADF,
    LEVEL2_EUN,
    LEVEL2_LSE,
    LEVEL2_NYOB,
    LEVEL2_TSX,
    NEWS,
    HISTORY_TOS
}
