package jalrorio;

import java.util.HashSet;

/**
 * Takes the set of values that arrived for it and refreshes its view with them (HashSetRunner runs
 * this on the event thread).
 */
interface ReceivedDataView {
  void refresh(HashSet receivedData);
}
