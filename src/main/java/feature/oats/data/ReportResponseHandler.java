package feature.oats.data;

/**
 * Handles the answer to one request to the order-report service.
 */
interface ReportResponseHandler {

    void onResult(ActionResult result);

    void onError(String errorText);
}
