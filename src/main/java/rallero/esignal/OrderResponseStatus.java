package rallero.esignal;

/**
 * How eSignal answered a data request: not yet, with data, or with an error.
 */
public enum OrderResponseStatus
{
    UNKNOWN,
    OK,
    ERROR
}
