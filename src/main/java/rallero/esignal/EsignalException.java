package rallero.esignal;

/**
 * A failure of the eSignal feed: its code and, where there is one, the file or source it concerns.
 */
public class EsignalException extends Exception
{
    private final EsignalErrorCode code;

    public EsignalException(EsignalErrorCode code)
    {
        super(code.getText());
        this.code = code;
    }

    public EsignalException(EsignalErrorCode code, String source)
    {
        super(code.getText() + ": " + source);
        this.code = code;
    }

    public EsignalErrorCode getCode()
    {
        return code;
    }
}
