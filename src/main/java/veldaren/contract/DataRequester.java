package veldaren.contract;

/**
 * What requests the data of a contract for its listeners: a request by its id and name, whose
 * results go to the given section.
 */
public interface DataRequester {

  void requestData(String requestId, String name, DataRequestCallback callback);
}
