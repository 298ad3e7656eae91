package trader.order.confirm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;
import jclient.OpenOrder;

/**
 * What the panels of one order confirmation share: the order being confirmed and its instrument.
 * A refresh asks every panel of the confirmation to show the order again.
 */
public class ConfirmContext {

  private final OpenOrder order;
  private final List<BaseConfirmPanel> panels = new CopyOnWriteArrayList<BaseConfirmPanel>();

  public ConfirmContext(final OpenOrder order) {
    this.order = order;
  }

  public OpenOrder getOrder() {
    return order;
  }

  public Instrument2 getInstrument() {
    return order == null ? null : order.getInstrument();
  }

  /** Hands the panel this context and keeps it for refreshes. */
  public void add(final BaseConfirmPanel panel) {
    panels.add(panel);
    panel.init(this);
  }

  public void remove(final BaseConfirmPanel panel) {
    panels.remove(panel);
  }

  public List<BaseConfirmPanel> getPanels() {
    return panels;
  }

  public void refresh() {
    for (final BaseConfirmPanel panel : panels) {
      panel.onUpdate();
    }
  }
}
