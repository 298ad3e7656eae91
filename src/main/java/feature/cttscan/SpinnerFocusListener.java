/*
 * Keeps a value spinner within what a CttQuoteDisplay accepts. On focus gain it records the
 * current value. On focus loss or any spinner change, it normalizes the typed value with the
 * panel's rules and tests it against the display. An accepted value becomes the new last value. A
 * rejected value is replaced by the last value, and a warning naming the display's label and
 * default is posted to the event thread, throttled by time and text.
 */
package feature.cttscan;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import veldaren.spinner.ValueSpinner;

import jutils.DialogPresenter;

import trader.common.tag.TagType;

import twslaunch.jutils.ObjectChecks;

class SpinnerFocusListener
  extends FocusAdapter
  implements ChangeListener
{
  /**
   * Value used to restore the spinner after a rejected entry: the last accepted value, or the
   * value held when focus was gained.
   */
  private double lastValue;
  /**
   * lastText and lastTime record the most recent warning, for throttling repeats.
   */
  private String lastText;
  private final ValueSpinner spinner;
  private long lastTime;
  final OrderDetailPanel outer;
  
  public SpinnerFocusListener(OrderDetailPanel detailPanel, ValueSpinner valueSpinner, CttQuoteDisplay quoteDisplay) {
    int[] flags = BondTypeManager.BondType.flags();
    this.outer = detailPanel;
    this.spinner = valueSpinner;
    this.owner = quoteDisplay;
    // If the initial value is not accepted, the spinner starts at the display's default value.
    if ((flags == null) || (!isChanged()))
      this.spinner.setText(OrderDetailPanel.formatValue(detailPanel, quoteDisplay.getDefaultValue()));
  }
  
  private final CttQuoteDisplay owner;
  @Override
  public void focusGained(FocusEvent focusEvent)
  {
    this.lastValue = this.spinner.getDoubleValue();
  }
  
  @Override
  public void stateChanged(ChangeEvent changeEvent) { commit(); }
  
  @Override
  public void focusLost(FocusEvent focusEvent) {
    commit();
  }
  
  private void commit() {
    int[] flags = BondTypeManager.BondType.flags();
    if (flags != null) {
      // An accepted value needs no restore and no warning.
      if (isChanged())
        return;
      this.spinner.setText(OrderDetailPanel.formatValue(this.outer, this.lastValue));
    }
    notifyChange();
  }
  
  private boolean isChanged()
  {
    int[] flags = BondTypeManager.BondType.flags();
    double d = this.spinner.getDoubleValue();
    // The raw value is normalized by the rules of the panel context before the display judges it;
    // an accepted value is also stored as lastValue.
    boolean bool = this.owner.accepts(OrderDetailPanel.contextOf(this.outer).getRules().normalize(d));
    if (flags != null) {
      if (bool) {
        this.lastValue = d;
        return true;
      }
      bool = false;
    }
    return bool;
  }
  
  private void notifyChange() {
    int[] flags = BondTypeManager.BondType.flags();
    String str = TagType.VALUE_MESSAGE.format(new String[] { this.owner.getLabel(), OrderDetailPanel.formatValue(this.outer, this.owner.getDefaultValue()) });
    long l = System.currentTimeMillis();
    int i = DialogPresenter.INSTANCE.isActive() ? 1 : 0;
    if (flags != null) {
      // While a dialog is active, a warning whose text equals the last one is suppressed.
      if ((i != 0) && (ObjectChecks.equal(str, this.lastText)))
        return;
      long elapsed = l - this.lastTime;
      // Example: 800 ms after the last warning gives -1 and 1000 ms gives 0, so neither shows a
      // warning; 1500 ms gives 1, so the warning is shown and recorded.
      i = elapsed < 1000L ? -1 : elapsed == 1000L ? 0 : 1;
    }
    if (i > 0) {
      this.lastText = str;
      this.lastTime = l;
      SwingUtilities.invokeLater(new SpinnerWarningTask(this, str));
    }
  }
  
  /**
   * Package-level access to the private spinner field.
   */
  static ValueSpinner getSpinner(SpinnerFocusListener sf)
  {
    return sf.spinner;
  }
}
