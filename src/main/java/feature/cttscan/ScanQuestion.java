/*
 * Question item for one open order found by a scan. Its text is the order description, its answers
 * are YES and NO with localized labels, and its key joins the instrument key and the order side.
 * The order's side picks which half of the instrument's CTT record answers canOpen, isCancelable
 * and isAnswerable. YES transmits the order and marks the side accepted, NO sends an
 * OrderRejection and marks it rejected, and cancel marks it canceled. A panel attached through
 * setListener is opened, expanded and enabled as the question's state changes.
 */
package feature.cttscan;

import java.util.HashMap;
import java.util.Map;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.record.CttRecord;

import jfix.OrderRejection;

import veldaren.question.AnswerListener;
import veldaren.question.Question;
import veldaren.question.QuestionItem;

import scanner.ScanSection;

import trader.common.tag.TagType;

public class ScanQuestion
  extends QuestionItem
{
  private final ScanSection buttonAction;
  private final OpenOrder order;
  private CttQuestionPanel listener;
  private boolean ready;
  
  public ScanQuestion(OpenOrder openOrder, AnswerListener answerListener, ScanSection buttonAction)
  {
    // Example key: instrument key ABC with side 1 gives "ABC|1".
    super(openOrder.getDescription(), answerLabels(), openOrder.getInstrument().getKey() + "|" + openOrder.getSide(), answerListener, null);
    this.buttonAction = buttonAction;
    this.order = openOrder;
    // A new question starts ready; setReady changes this and refreshes the attached panel's
    // enabled state.
    this.ready = true;
  }
  
  private static final Map<Question.Answer, String> answerLabels() {
    Map labels = new HashMap();
    labels.put(Question.Answer.YES, TagType.YES_LABEL.text());
    labels.put(Question.Answer.NO, TagType.NO_LABEL.text());
    return labels;
  }
  
  /**
   * Opening is allowed only when the record no longer has the order's side. A sell order needs
   * hasSellSide to be false, and a buy order needs hasBuySide to be false.
   */
  public boolean canOpen()
  {
    CttRecord record = this.order.getInstrument().records().cttRecord();
    int[] flags = BondTypeManager.BondType.flags();
    boolean bool = this.order.isSellSide();
    if (flags != null) {
      bool = bool ? record.hasSellSide() : record.hasBuySide();
      bool = !bool;
    }
    return bool;
  }
  
  public boolean isCancelable() {
    CttRecord record = this.order.getInstrument().records().cttRecord();
    int[] flags = BondTypeManager.BondType.flags();
    boolean bool = this.order.isSellSide();
    if (flags != null)
      bool = bool ? record.isSellCancelable() : record.isBuyCancelable();
    return bool;
  }
  
  public boolean isAnswerable() {
    CttRecord record = this.order.getInstrument().records().cttRecord();
    int[] flags = BondTypeManager.BondType.flags();
    boolean bool = this.order.isSellSide();
    if (flags != null)
      bool = bool ? record.isSellAnswerable() : record.isBuyAnswerable();
    return bool;
  }
  
  /**
   * A question that is already cancelable is answered CANCELED at once instead of being shown.
   * Otherwise the attached panel, if there is one, is opened.
   */
  public void onStart() {
    int[] flags = BondTypeManager.BondType.flags();
    boolean bool = isCancelable();
    if (flags != null) {
      if (bool) {
        answer(Question.Answer.CANCELED);
        return;
      }
      if (this.listener == null) return;
    }
    this.listener.open();
  }
  
  /**
   * setActive and setReady update the panel only when one is attached.
   */
  public void setActive(boolean active) {
    int[] flags = BondTypeManager.BondType.flags();
    if ((flags != null) && (this.listener == null))
      return;
    this.listener.setExpanded(active);
  }
  
  public void setReady(boolean ready) {
    this.ready = ready;
    int[] flags = BondTypeManager.BondType.flags();
    if ((flags != null) && (this.listener == null))
      return;
    this.listener.updateEnabledState();
  }
  
  public OpenOrder getRecord() {
    return this.order;
  }
  
  /**
   * setListener must be called before this, since listener is used here without a null check. The
   * order is added to pending before it is transmitted, and its side is marked accepted on the CTT
   * record afterwards.
   */
  public void onYes() {
    this.listener.confirm();
    app().orderCenter().pending().add(this.order, this.order.getInstrument());
    app().orderCenter().transmit(this.order);
    this.order.getInstrument().records().cttRecord().markAccepted(this.order.getSide());
  }
  
  public void onNo()
  {
    // The rejection carries the exchange from the scan section's request.
    app().messageBus().send(new OrderRejection(this.order, this.buttonAction.getScanRequest().exchange()));
    this.order.getInstrument().records().cttRecord().markRejected(this.order.getSide());
  }
  
  public boolean isReady()
  {
    return this.ready;
  }
  
  public void onCancel()
  {
    this.order.getInstrument().records().cttRecord().markCanceled(this.order.getSide());
  }
  
  public void setListener(CttQuestionPanel cttQuestionPanel) {
    this.listener = cttQuestionPanel;
  }
  
  public ScanSection getScanner() {
    return this.buttonAction;
  }
  
  private static ClientApp app() { return ClientApp.instance(); }
  
}
