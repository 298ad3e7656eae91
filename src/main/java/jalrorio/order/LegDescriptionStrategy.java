package jalrorio.order;

import java.util.HashMap;
import java.util.Map;

/**
 * How an order describes the legs of its combo: the FIX tag written after each leg (in leg
 * order, the hedge leg last) and the leg codes kept under each code key, one code a leg.
 */
public class LegDescriptionStrategy {

  private final int[] legTags;
  private final Map<String, char[]> legCodes = new HashMap<String, char[]>();

  /** @param legTags the tag of each leg, null when the legs carry no tag */
  public LegDescriptionStrategy(int[] legTags) {
    this.legTags = legTags;
  }

  public int[] getLegTags() {
    return legTags;
  }

  public synchronized void setLegCodes(String key, char[] codes) {
    legCodes.put(key, codes);
  }

  /** @return the codes of the legs kept under the key, null when none are */
  public synchronized char[] getLegCodes(String key) {
    return legCodes.get(key);
  }
}
