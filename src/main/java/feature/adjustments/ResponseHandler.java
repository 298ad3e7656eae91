package feature.adjustments;

/**
 * Takes the answer to a request: its status code as the server sent it, and its body.
 */
public interface ResponseHandler
{
  void handleResponse(String code, byte[] body);
}
