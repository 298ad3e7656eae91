package feature.configure.order;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import belvalio.OrderDefault;

import veldaren.HelpIcon;

import trader.common.tag.TagDescription;

/**
 * One numeric row of the order defaults editor: its label, its text field and its tip. The
 * handler ties the field to one value of the preset. An empty field stands for no limit
 * (Double.MAX_VALUE).
 */
abstract class FieldEditor extends JPanel {

  /** Reads and writes the preset's value that a field edits. */
  interface Handler {
    boolean isAllowed(OrderDefault od);

    double valueOf(OrderDefault od);

    void store(OrderDefault od, double value);

    default boolean differs(OrderDefault od, double shown) {
      return valueOf(od) != shown;
    }
  }

  /** The label of a row; a component attached to it is named for it and focused by it. */
  static class FieldTag extends JLabel {
    FieldTag(TagDescription tag) {
      super(tag.getText());
    }

    void attachComponent(Component component, String name) {
      component.setName(name);
      setLabelFor(component);
    }
  }

  /** The tip of a row, shown as a help icon. */
  static class Tip {
    private final TagDescription tag;

    Tip(TagDescription tag) {
      this.tag = tag;
    }

    Component tooltipText() {
      return HelpIcon.create(tag.getText());
    }
  }

  private final TagDescription label;
  private final FieldTag tag;
  private final Tip tip;
  private final Handler handler;
  private final JTextField field = new JTextField(8);

  FieldEditor(TagDescription tag, TagDescription tip, Handler handler) {
    super(new BorderLayout());
    this.label = tag;
    this.tag = new FieldTag(tag);
    this.tip = new Tip(tip);
    this.handler = handler;
    add(field, BorderLayout.CENTER);
    setOpaque(false);
  }

  FieldTag tag() {
    return tag;
  }

  TagDescription fieldLabel() {
    return label;
  }

  Tip tipTag() {
    return tip;
  }

  Component fieldComponent() {
    return this;
  }

  boolean isAllowed(OrderDefault od) {
    return handler.isAllowed(od);
  }

  void applyDataToView(OrderDefault od) {
    setValue(handler.valueOf(od));
  }

  void scrapeDataFromView(OrderDefault od) {
    handler.store(od, getDouble());
  }

  boolean hasChanged(OrderDefault od) {
    return handler.differs(od, getDouble());
  }

  public void setText(String text) {
    field.setText(text);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    field.setEnabled(enabled);
  }

  /** The shown value; Double.MAX_VALUE when empty, NaN when it is no number. */
  double getDouble() {
    String text = field.getText().trim();
    if (text.isEmpty()) {
      return Double.MAX_VALUE;
    }
    try {
      return Double.parseDouble(text);
    } catch (NumberFormatException e) {
      return Double.NaN;
    }
  }

  void setValue(double value) {
    field.setText(value == Double.MAX_VALUE ? "" : format(value));
  }

  /** Whole values without decimals (e.g. 100), others as they are (e.g. 0.5). */
  protected String format(double value) {
    return value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value);
  }
}
