package jalrorio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The answer to a combo request: the legs it accepted and the reasons of those it rejected.
 */
public class ComboSnapshot {

  private final List<Object> legs = new ArrayList<Object>();
  private final List<String> rejections = new ArrayList<String>();

  public void addLeg(Object leg) {
    legs.add(leg);
  }

  public void addRejection(String reason) {
    rejections.add(reason);
  }

  public List<Object> getLegs() {
    return Collections.unmodifiableList(legs);
  }

  public List<String> getRejections() {
    return Collections.unmodifiableList(rejections);
  }

  public boolean hasRejections() {
    return !rejections.isEmpty();
  }
}
