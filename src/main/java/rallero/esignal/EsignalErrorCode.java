package rallero.esignal;

/**
 * Why a request of the eSignal feed failed.
 */
public enum EsignalErrorCode
{
    IO_ERROR("input/output error"),
    FILE_NOT_FOUND("file not found"),
    NO_DATA("no data"),
    NO_DATA_CANNOT_CONNECT("no data: cannot connect");

    private final String text;

    EsignalErrorCode(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }
}
