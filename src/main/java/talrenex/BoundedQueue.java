/*
 * Queue of position updates that passes a fixed 50 and the given collector to BufferedQueue.
 */
package talrenex;

import jutils.thread.BufferedQueue;
import jutils.thread.ItemCollector;

class BoundedQueue extends BufferedQueue<PositionUpdate> { 
  public BoundedQueue( ItemCollector<PositionUpdate> l_preprocessor) {
    super( 50, l_preprocessor);
  }
}
