package sollerex;

/**
 * The handle of a submitted pricescan request: its state, and its cancellation.
 */
public interface PricescanControlIf {

    /**
     * The states of a request, in the order it goes through them; Canceled and Failed end it
     * early.
     */
    enum RequestState {
        Init,
        Constructed,
        PscanCollection,
        Aggregation,
        Done,
        Canceled,
        Failed
    }

    RequestState getState();

    void cancelRequest();
}
