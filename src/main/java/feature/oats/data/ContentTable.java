package feature.oats.data;

/**
 * Handles the answer to one request to the order-report service.
 */
interface ContentTable {

    void onResult(ActionResult result);

    void onError(String errorText);
}
