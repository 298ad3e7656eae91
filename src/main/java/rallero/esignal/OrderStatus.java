package rallero.esignal;

/**
 * Where an eSignal data request stands: sent and waiting, or answered.
 */
public enum OrderStatus
{
    NEW,
    DONE
}
