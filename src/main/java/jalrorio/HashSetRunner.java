package jalrorio;

import java.util.HashSet;

/**
 * Runner that refreshes the host with the given set.
 * 
 */
class HashSetRunner implements Runnable {
  final HashSet set;
  final ReceivedDataView owner;

  HashSetRunner(ReceivedDataView host, HashSet receivedData) {
    this.owner = host;
    set = receivedData;
  }

  @Override
  public void run() {
    // Hands the same set received at construction to the host's refresh.
    owner.refresh(set);
  }
}
