package jalrorio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jalrorio.order.OrderListener;

import jalrotor.def.AccountSpec;

import jclient.DeltaInfo;
import jclient.OpenOrder;

import jfa.allocations.AllocationParams;

import jibtypes.OrderType;

import optionmodel.ModelParams;

import trader.order.entry.OrderSource;

/**
 * The hedge of a delta-neutral order: an order on the underlying of the ticket's option order,
 * on the other side and sized by the option's delta. The ticket's settings (account, allocation,
 * pricing model and its inputs) are applied to it, each change reaching the listeners of its
 * change support.
 */
public abstract class DeltaOrderModel extends OpenOrder {

  private final OrderSource source;
  private final OpenOrder order;
  private final ChangeSupport changeSupport = new ChangeSupport();
  private String pricingModel;
  private ModelParams modelParams;

  protected DeltaOrderModel(OrderSource source, OpenOrder order) {
    super(order.getInstrument().getUnderlying(), OrderType.MARKET, false);
    this.source = source;
    this.order = order;
    setAccount(order.getAccount());
    DeltaInfo info = order.getInstrument().getDeltaInfo();
    resize(info == null ? 0 : info.getDelta());
  }

  public OrderSource getSource() {
    return source;
  }

  /** The option order this one hedges. */
  public OpenOrder getHedgedOrder() {
    return order;
  }

  public ChangeSupport getChangeSupport() {
    return changeSupport;
  }

  /** Whether the hedge takes part in the routing of the combo. */
  public abstract boolean hasRouting();

  /** Whether the hedge is a short sale with slots of its own. */
  public abstract boolean hasShortSale();

  public void apply(AccountSpec account) {
    setAccount(account);
    changeSupport.fire(this);
  }

  public void apply(AllocationParams allocation) {
    setAllocationParams(allocation);
    changeSupport.fire(this);
  }

  public void apply(String pricingModel) {
    this.pricingModel = pricingModel;
    changeSupport.fire(this);
  }

  /** Takes the model's inputs and sizes the hedge by their delta. */
  public void apply(ModelParams modelParams) {
    this.modelParams = modelParams;
    if (modelParams != null) {
      resize(modelParams.getDelta());
    }
    changeSupport.fire(this);
  }

  public String getPricingModel() {
    return pricingModel;
  }

  public ModelParams getModelParams() {
    return modelParams;
  }

  /** A long delta is hedged by selling the underlying, a short one by buying it. */
  private void resize(double delta) {
    double exposure = delta * order.getQuantity() * Math.max(1, order.getInstrument().getMultiplier());
    boolean buyOption = order.isBuy();
    setSide((exposure > 0) == buyOption ? SELL : BUY);
    setQuantity((int) Math.round(Math.abs(exposure)));
  }

  /** The listeners of a delta order model. */
  public static class ChangeSupport {

    private final List<OrderListener> listeners = new CopyOnWriteArrayList<OrderListener>();

    public void addListener(OrderListener listener) {
      listeners.add(listener);
    }

    public void removeListener(OrderListener listener) {
      listeners.remove(listener);
    }

    public void fire(DeltaOrderModel model) {
      for (OrderListener listener : listeners) {
        listener.orderChanged(model);
      }
    }
  }
}
