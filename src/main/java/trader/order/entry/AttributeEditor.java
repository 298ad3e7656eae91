/*
 * Builds one Swing input widget for an algorithm attribute and moves values between that widget
 * and the attribute or order. The constructor picks the widget type from the attribute's value
 * class. refresh writes the stored value into the widget. readComponentValue turns the widget back
 * into a typed value, using the window's market rules for price attributes. commitValue stores
 * that value on the attribute or on the order. updateEnabled sets the enabled flag from the
 * window's attribute filter; until it runs, editable attributes read as null and appendValue
 * writes nothing.
 */
package trader.order.entry;

import feature.date.CalendarField;
import feature.date.DateField;
import feature.date.DateTimeField;
import feature.date.TimeField;

import jalrotor.def.AccountSpec;

import norrivio.algo.AlgoAttribute;
import norrivio.algo.AlgoExchange;
import norrivio.algo.AttributeInput;
import norrivio.algo.AttributeWriter;
import norrivio.algo.Evaluation;
import norrivio.algo.EvaluationContext;
import norrivio.attribs.holder.CashQuantityValue;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import jclient.Instrument;
import jclient.OpenOrder;

import jmarketrules.MarketRules;

import veldaren.ChoiceBox;

import jutils.CalendarWrapper;
import jutils.FilteredDocument;
import jutils.Log;
import jutils.NumberFormats;
import jutils.NumericDocument;
import jutils.StringUtils;

import trader.common.TraderException;
import trader.common.tag.TagType;

/**
 * The editor handles representation and storage of a single attribute value.
 */
public class AttributeEditor
  implements ActionListener, AttributeInput {

  /**
   * Column width for plain text fields, used only when the attribute has no choices and is not
   * numeric.
   */
  private final static int COLUMNS = 11;

  private final Component component;
  private final AlgoAttribute attribute;
  private final AlgorithmWindow context;
  private final JLabel label;
  /**
   * Set only for Double attributes whose fraction-digit count is not Integer.MAX_VALUE; while
   * null, formatValue falls back to its own whole-number rule.
   */
  private NumberFormat format;
  /**
   * Last item chosen in the choice box, kept so refreshItems(false) can reselect it after the item
   * list is reloaded.
   */
  private Object selection;
  /**
   * Written only by updateEnabled, so it stays false until that method runs.
   */
  private boolean enabled;
  private Object value;

  public Component getComponent() {
    return component;
  }
  /**
   * Obtains the underlying algorithmic attribute instance wrapped by this editor.
   */
  @Override
  public AlgoAttribute getAttribute() {
    return attribute;
  }
  
  public Object getValue() {
    return value;
  }
  
  public void setValue(Object value) {
    this.value = value;
  }

  public AttributeEditor(AlgoAttribute attribute, AlgorithmWindow context) {
    this(attribute, context, attribute.getDisplayName());
  }

  /**
   * Widget selection follows a fixed order: Boolean, the three calendar classes, value-widget
   * types, then choices, Number, and plain text. Choices are tested before Number, so a numeric
   * attribute with choices gets a choice box. The constructor ends with refreshItems(true) so a
   * choice box starts on its default or first item.
   */
  public AttributeEditor(AlgoAttribute attribute, AlgorithmWindow context,
      String labelName) {
    this.attribute = attribute;
    this.context = context;
    Class classInstance = attribute.getValueClass();
    Object defaultValue = attribute.getDefaultValue();
    String description = attribute.getDescription();
    label = new JLabel(labelName);
    if (Log.hasText(description)) {
      // The description is wrapped at 70 characters with <br> breaks and turned into HTML so the
      // tooltip shows several lines.
      label.setToolTipText(StringUtils.toHtml(Log.wrap(description, "<br>",
          70)));
    }
    if (classInstance.equals(Boolean.class)) {
      this.component = new JCheckBox();
      JCheckBox checkBox = (JCheckBox) component;
      label.addMouseListener(new CheckBoxClickListener(this, checkBox));
      if (defaultValue != null) {
        checkBox.setSelected((boolean)(Boolean) defaultValue);
      }
      // Checkbox toggles reach actionPerformed, which notifies the window.
      checkBox.addActionListener(this);
    } else if (classInstance.equals(DateField.class)) {
      this.component = new DateField(
        new CalendarWrapper());
    } else if (classInstance.equals(TimeField.class)) {
      this.component = new TimeField(
          new CalendarWrapper());
    } else if (classInstance.equals(DateTimeField.class)) {
      this.component = new DateTimeField(
          new CalendarWrapper());
    } else if (AlgoAttribute.isValueWidgetType(classInstance)) {
      this.component = new ValueWidget(
          attribute.getValueSpec(), attribute.getDescription());
    } else {
      if (attribute.hasChoices()) {
        ChoiceBox combo = new ChoiceBox<>();
        combo.addActionListener(this);
        this.component = combo;
      } else if (Number.class.isAssignableFrom(classInstance)) {
        JTextField field = new WidthLimitedTextField(this, 8);
        // The numeric document filters typed text and shares the field's caret.
        FilteredDocument filter = new NumericDocument();
        filter.setCaret(field.getCaret());
        field.setDocument(filter);
        this.component = field;
      } else {
        this.component = new JTextField(COLUMNS);
      }
      int digitsUnits = attribute.getFractionDigits();
      if (classInstance.equals(Double.class)) {
        // Integer.MAX_VALUE means no fixed digit count. With 2 digits, the format shows at most
        // two decimals and no grouping, so 1234.5678 displays as 1234.57.
        boolean hasUnits = digitsUnits != Integer.MAX_VALUE;
        if (hasUnits) {
          format = NumberFormats.create(MarketRules.DEFAULT_FORMAT);
          format.setGroupingUsed(false);
          format.setMaximumFractionDigits(digitsUnits);
        }
      }
    }
    // Required attributes get a red label unless they have choices.
    if (attribute.isRequired() && !attribute.hasChoices()) {
      label.setForeground(Color.RED);
    }
    this.refreshItems(true);
  }

  /**
   * Calendar fields are added to the row through their editor component; see unwrapComponent.
   */
  public void addTo(OrderEntryBase container) {
    container.addRow(
        label, unwrapComponent(component));
  }

  /**
   * To initiate data input as soon as the editor is showed up.
   */
  public void focusComponent() {
    TraderException.reset(this.context);
    this.component.requestFocus();
  }

  private static Component unwrapComponent(Component component) {
    if (component instanceof CalendarField) {
      return ((CalendarField)component).getEditor();
    } else {
      return component;
    }
  }

  /**
   * Returns the attribute's name, not its value; getDisplayValue returns the same text.
   */
  @Override
  public String getAttributeValue() {
    return this.attribute.getName();
  }

  @Override
  public Object resolveValue(boolean force) {
    return (force)? getAttribute().getValue():
      this.readComponentValue(this.context.getOrder().getExchange(), false);
  }

  /**
   * Any exception, such as a NumberFormatException from unparsable text, is returned as the
   * result, so callers must check for an Exception instance.
   */
  public Object readValue(boolean silent) {
    Object result = null;
    try {
      result = readComponentValue(this.context.getOrder().getExchange(), silent);
    } catch (Exception e) {
      // the failure itself is handed back as the value
      result = e;
    }
    return result;
  }

  /**
   * Non-editable attributes return their stored value. For editable ones, a disabled editor, empty
   * text or an unrecognised component yields null.
   */
  public Object readComponentValue(String exchange, boolean silent) {
    String sourceValue;
    boolean check;
    Object value = getAttribute();
    if (!((AlgoAttribute)value).isEditable()) {
      return getAttribute().getValue();
    }
    check = enabled;
    Object result = null;
    if (check) {
      Component component = getComponent();
      Class classInstance = getAttribute().getValueClass();
      MarketRules market = (getAttribute().isPrice())? context.getMarketRules(): null;
      if (component instanceof JTextField) {
        sourceValue = ((JTextField)component).getText().trim();
        if (Log.isEmpty(sourceValue)) {
          result = null;
        } else {
          result = sourceValue;
          if (classInstance.equals(Double.class)) {
            double number;
            // Price text is parsed by the market rules. Other text goes through Log.parseNumber,
            // whose ParseException is rethrown as a NumberFormatException carrying the text.
            if (market != null) {
              number = market.parsePrice(sourceValue);
            } else {
              try {
                number = Log.parseNumber(sourceValue);
              } catch (ParseException e) {
                throw new NumberFormatException(sourceValue);
              }
            }
            int digits = getAttribute().getFractionDigits();
            // Rounding to the attribute's fraction digits is skipped when the count is
            // Integer.MAX_VALUE.
            if (digits != Integer.MAX_VALUE) {
              number = Log.round(number, digits);
            }
            result = new Double(number);
          } else 
          if (classInstance.equals(Integer.class)) {
            try {
              // Integer.valueOf throws NumberFormatException for non-integer text, and it is not
              // caught here. Price attributes then re-parse the size through the market rules; a
              // TraderException from that is reported and gives null.
              Integer integer = Integer.valueOf(sourceValue);
              result = (market != null)?
                new Integer(
                  MarketRules.parseSize(sourceValue, this.context.getRulesContext())): integer;
            } catch (TraderException e) {
              e.report();
              result = null;
            }
          }
        }
      } else
      if (component instanceof ValueWidget) {
        result = ValueWidget.readValue((ValueWidget) component);
      } else
      if (component instanceof ChoiceBox) {
        sourceValue = ((ChoiceBox) component).getSelectedItem().toString();
        result = sourceValue;
        // Only in silent mode does the EMPTY tag read as null; a non-silent read returns the tag
        // text itself.
        check = (silent)? Log.isEqual(TagType.EMPTY.getText(),
            sourceValue): false;
        if (check) {
          result = null;
        }
      } else
      if (component instanceof JCheckBox) {
        boolean selected = ((JCheckBox)component).isSelected();
        String tag = this.context.getExchangeSelector().getSelectedExchange();
        // The exchange entry is looked up in the order's algo strategy for the given exchange,
        // keyed by the exchange selector's current tag.
        AlgoExchange exchangeObject = (context.getOrder().getAlgoStrategy(exchange) == null)?
            null:
              this.context.getOrder().getAlgoStrategy(exchange).getExchanges().get(tag);
        // A checked box always gives TRUE. An unchecked box gives null, unless the exchange entry
        // exists and requires a value, in which case it gives FALSE.
        check = ((exchangeObject == null) || (!exchangeObject.requiresValue())) && (!selected);
        if (check) {
          result = null;
        } else {
          result = new Boolean(selected);
        }
      } else
      if (component instanceof CalendarField) {
        CalendarField dateTime = (CalendarField) component;
        // The calendar is returned only while the field's model holds a value.
        result =
          (dateTime.getModel().getValue() != null)?
            dateTime.getCalendar(): null;
      } else {
        Log.error("proposed value can not evaluate component: " + component);
      }
    }
    return result;
  }

  /**
   * Price values are formatted by the market rules, then the digit format is tried, then whole
   * numbers lose their decimals. For example, 5.0 gives "5" and 5.5 gives "5.5"; Double.MAX_VALUE
   * keeps its toString form. Null gives null.
   */
  private String formatValue(Object value) {
    String result = null;
    if (value instanceof Double) {
      double number = (Double) value;
      if (attribute.isPrice()) {
        result = context.getMarketRules().formatPrice(number, this.context.getRulesContext());
      } else
      if (this.format != null) {
        result = this.format.format(number);
      } else {
        boolean check = (number == Double.MAX_VALUE) || (Math.round(number) != number);
        if (check) {
          result = value.toString();
        } else {
          result = "" + ((long) number);
        }
      }
    } else {
      if (value != null) {
        result = value.toString();
      }
    }
    return result;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    // Only ACTION_PERFORMED events from this editor's own component count. A choice box records
    // its selection before the window is notified with code 5.
    if (event.getSource() == component) {
      if (event.getID() == ActionEvent.ACTION_PERFORMED) {
        if (component instanceof ChoiceBox) {
          this.selection =
            ((ChoiceBox)this.component).getSelectedItem();
        }
        this.context.attributeChanged(5);
      }
    }
  }
  
  /**
   * Only choice boxes and checkboxes produce text; every other widget passes null to the
   * attribute's evaluation. When encoded is set, the stored value is used instead of the widget.
   */
  private String valueAsText(String exchange, boolean encoded) {
    String result = null;
    Component component = getComponent();
    if (
      (component instanceof ChoiceBox) || 
      (component instanceof JCheckBox)) {
      Object value = (encoded)? getAttribute().getValue():
        readComponentValue(exchange, false);
      if (value != null) {
        result = value.toString();
      }
    }
    return result;
  }

  @Override
  public Evaluation evaluate(
      EvaluationContext context, boolean encoded) {
    String exchange = context.getExchange();
    return this.attribute.evaluate(
        context, valueAsText(exchange, encoded));
  }

  private void applySelection(Object item) {
    this.selection = item;
    // A null item is recorded without touching the combo box's current selection.
    if (item != null) {
      ((ChoiceBox)this.getComponent()).selectItem(item);
    }
  }

  
  public void refresh() {
    this.value = null;
    Object value = null;
    AlgoAttribute attribute = this.getAttribute();
    OpenOrder order = this.context.getOrder();
    value = attribute.getValue();
    // For the cash quantity attribute on an order it applies to, the order's cash quantity
    // replaces the stored value, or becomes null if that number is not valid.
    if (attribute.getId() == CashQuantityValue.CASH_QUANTITY.getId()) {
      boolean hasQuantity =
        CashQuantityValue.CASH_QUANTITY.appliesTo(order);
      if (hasQuantity) {
        double price = order.getAttributes().getCashQty();
        value = (Log.isValid(price))? 
            price: null;
      }
    }
    Component component = this.getComponent();
    if (component instanceof JTextField) {
      String text = formatValue(value);
      ((JTextField)component).setText(text);
    } else
    if (component instanceof ChoiceBox) {
      applySelection(value);
    } else
    if (component instanceof JCheckBox) {
      boolean selected = false;
      if (value != null) {
        selected = (boolean)(Boolean) value;
      }
      ((JCheckBox)component).setSelected(selected);
    } else
    if (component instanceof ValueWidget) {
      ValueWidget.writeText((ValueWidget) component, formatValue(value));
    } else
    if (component instanceof CalendarField) {
      // A String is parsed into a CalendarWrapper and a parse failure is only logged. After that,
      // any non-null value that is not a CalendarWrapper is replaced by a new CalendarWrapper.
      if (value instanceof String) {
        try {
          value = CalendarWrapper.parse(
              (String)value);
        } catch (Exception e) {
          Log.logError(e);
        }
      }
      if ((value != null) && (!(value instanceof CalendarWrapper))) {
        value = new CalendarWrapper();
      }
      CalendarWrapper calendar = (CalendarWrapper) value;
      CalendarField dateTime = (CalendarField) component;
      dateTime.setCalendar(calendar);
      dateTime.refreshDisplay();
    }
  }

  public void updateEnabled(int mode) {
    // Modes 1, 2 and 4 reload the choice items while keeping the remembered selection; other modes
    // leave the items alone.
    if (mode == 2) {
      this.refreshItems(false);
    } else
    if (mode == 1) {
      this.refreshItems(false);
    } else
    if (mode == 4) {
      this.refreshItems(false);
    }
    // The flag is set true first, so any read of this editor during the filter's isEnabled call is
    // not nulled merely for being disabled.
    this.enabled = true;
    this.enabled = context.getAttributeFilter().isEnabled(this);
    this.component.setEnabled(this.enabled);
    this.label.setEnabled(this.enabled);
  }
  
  /**
   * Items are reset at index 0. The initial pass uses the default value; later passes use the
   * remembered selection. If that is null and the list is not empty, the first item is used: with
   * default null and items A and B, A is selected.
   */
  private void refreshItems(boolean setInitial) {
    AlgoAttribute attribute = this.getAttribute();
    if (attribute.isEditable()) {
      boolean init = (attribute.hasChoices());
      if (init) {
        String[] items =
            AlgoAttribute.getChoices(
                this, this.context, this.context);
        ChoiceBox comboBox = (ChoiceBox) this.component;
        comboBox.setItems(items, 0);
        Object value = 
            (setInitial)? attribute.getDefaultValue():
              (selection != null)? selection: null;
        value = ((value == null) && (items.length > 0))?
          items[0]: value;
        this.applySelection(value);
      }
    }
  }

  @Override
  public void appendValue(StringBuffer b) {
    // A silent read turns the EMPTY choice into null. A read failure is passed on as the value.
    if (enabled) {
      Object value = readValue(true);
      AttributeWriter.append(getAttribute(), value, b);
    }
  }
  
  /**
   * The value is read silently. Cash quantity, when editable on the order, goes to the order's
   * attributes, with null stored as Double.MAX_VALUE and non-Double values ignored. Every other
   * attribute receives the value directly.
   */
  public void commitValue() {
    OpenOrder order = this.context.getOrder();
    Object value =
        readComponentValue(order.getExchange(), true);
    AlgoAttribute attribute = this.getAttribute();
    if ((attribute.getId() == CashQuantityValue.CASH_QUANTITY.getId())
        && (CashQuantityValue.CASH_QUANTITY.isEditable(order))) {
      if (value instanceof Double) {
        order.getAttributes().setCashQuantity((double)(Double) value);
      } else
      if (value == null) {
        order.getAttributes().setCashQuantity(Double.MAX_VALUE);
      }
    } else {
      attribute.setValue(value);
    }
  }

  public void updateVisibility(AccountSpec account, Instrument instrument) {
    // The label and widget are shown or hidden together by the attribute's rule for this account
    // and instrument.
    boolean enabled = this.getAttribute().isVisibleFor(
        account, instrument);
    if (this.component != null) {
      this.component.setVisible(enabled);
    }
    if (this.label != null) {
      this.label.setVisible(enabled);
    }
  }

  @Override
  public Object getDisplayValue() {
    return getAttributeValue();
  }

}
