/*
 * Builds one label-and-editor cell per strategy parameter in a four-column grid and sends edits
 * back through the strategy's ParamMap. The editor depends on the value's class: Integer gets a
 * spinner, or a plain number field when the name contains the keyword; Double gets a decimal
 * spinner; ChoiceParam gets a combo; any other value gets a text field. Bindings registered with
 * the map are also kept in pendingBindings, so the next rebuild can detach them from the previous
 * map before switching. The panel's height is pinned to its minimum height.
 */
package jalrorio;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import veldaren.NumberField;
import veldaren.spinner.DecimalSpinner;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;

/**
 * Builds up widgets for strategy-specific parameters.
 */
class StrategyParamsPanel extends JPanel {

  // integer parameters whose name contains this text get a plain field instead of a spinner
  private static String keyword = TagType.PLAIN_INPUT_KEYWORD.getText().toLowerCase();

  private jalrorio.strategy.Strategy strategy;
  private jalrorio.strategy.ParamMap paramMap;

  private JComponent currentEditor = null;
  /**
   * Bindings this panel added to the current paramMap; rebuild removes them from that map before
   * replacing it.
   */
  private final ArrayList<jutils.Binding<String>> pendingBindings = new ArrayList<jutils.Binding<String>>();

  StrategyParamsPanel() {
    // reserve 4 columns for editors
    GridLayout layout = new GridLayout(0, 4);

    layout.setVgap(5);
    layout.setHgap(10);
    // Zero rows lets the grid add rows as cells arrive, so the fifth parameter starts a second
    // row.
    setLayout(layout);
  }

  void rebuild(jalrorio.strategy.Strategy strategy, elrelin.OrderDefinition list) {
    removeAll();

    // Old bindings are detached while paramMap still points at the previous map; reassigning first
    // would remove them from the new map instead.
    for (jutils.Binding<String> binding : pendingBindings) {
      if (paramMap != null) {
        paramMap.removeBinding(binding);
      }
    }

    pendingBindings.clear();

    this.strategy = strategy;
    this.paramMap = strategy.getParams();

    // A strategy without parameters leaves the panel empty and borderless; the binding list has
    // already been cleared, so nothing stays attached.
    if (paramMap == null) {
      setBorder(null);
      return;
    }

    setBorder(TagType.PARAMS_BORDER.createBorder());

    for (String paramName : paramMap.getNames(list)) {
      addRow(paramName);
    }

    feature.configure.panels.generic.FontUtil.applyFont(getFont(), this);
  }

  void clearPanel() {
    removeAll();
    setBorder(null);
  }

  /** @see javax.swing.JComponent#getMinimumSize */
  @Override
  public Dimension getMaximumSize() {
    // Width may stretch freely, but height stays at the minimum so a box-layout parent does not
    // grow this panel vertically.
    return new Dimension(Integer.MAX_VALUE, getMinimumSize().height);
  }

  /** @see javax.swing.JComponent#getMinimumSize */
  @Override
  public Dimension getPreferredSize() {
    return new Dimension(super.getPreferredSize().width, getMinimumSize().height);
  }

  private void addRow(String paramName) {
    JPanel pane = new ParamRowPanel(this);
    pane.setLayout(new BoxLayout(pane, BoxLayout.X_AXIS));

    pane.add(new JLabel(paramName));
    pane.add(ComponentFactory.createSpacer());
    pane.add(createEditor(paramName));

    add(pane);
  }

  private JComponent createEditor(String paramName) {
    Object paramValue = paramMap.get(paramName);

    if (paramValue instanceof Integer) {
      return createIntegerEditor(paramName, (Integer) paramValue);
    }

    if (paramValue instanceof Double) {
      return createDoubleEditor(paramName, (Double) paramValue);
    }

    if (paramValue instanceof ChoiceParam) {
      return createComboEditor(paramName, (ChoiceParam) paramValue);
    }

    return createTextEditor(paramName, paramValue.toString());
  }

  private JComponent createIntegerEditor(String paramName, Integer paramValue) {
    // The field accepts 1 up to Integer.MAX_VALUE, and every change goes to NumberParamListener.
    NumberField editor = new ParamNumberField(this, 1, Integer.MAX_VALUE);

    editor.setColumns(3);
    editor.setNumber(paramValue.intValue());
    editor.addChangeHandler(new NumberParamListener(this, paramName, editor));

    // keyword parameters get a plain field with a binding instead of a spinner
    if (paramName.toLowerCase().indexOf(keyword) == -1) {
      // Names are compared in lower case, so the keyword matches in any case. The spinner model
      // starts at the field's number, keeps its bounds, steps by 1 and uses that same field as its
      // editor, so edits still reach NumberParamListener.
      JSpinner spinner = new JSpinner();
      spinner.setModel(new ParamSpinnerModel(this, editor.getNumber(), editor.getMinimum(), editor.getMaximum(), 1, editor));
      spinner.setEditor(editor);
      return spinner;
    }

    registerBinding(new NumberParamBinding(this, paramName, editor));
    return editor;
  }

  private JComponent createTextEditor(String paramName, String defaultValue) {
    JTextField editor = new JTextField(3);
    editor.setText(defaultValue.toString());
    // Edits go to TextParamListener, and the binding is tracked so the next rebuild can remove it.
    editor.getDocument().addDocumentListener(new TextParamListener(this, paramName, editor));

    registerBinding(new TextParamBinding(this, paramName, editor));
    return editor;
  }

  private JComponent createComboEditor(String paramName, ChoiceParam paramValue) {
    JComboBox editor = new JComboBox(paramValue.getChoices());
    editor.setSelectedItem(paramValue.getSelected());
    // A small minimum width lets the combo shrink inside its grid cell.
    editor.setMinimumSize(new Dimension(20, editor.getPreferredSize().height));
    editor.addItemListener(new ChoiceParamListener(this, paramValue, editor, paramName));

    registerBinding(new ChoiceParamBinding(this, paramName, editor));
    return editor;
  }

  private void registerBinding(jutils.Binding<String> binding) {
    pendingBindings.add(binding);
    paramMap.addBinding(binding);
  }

  private JComponent createDoubleEditor(String paramName, Double defaultValue) {
    DecimalSpinner editor = new ParamDecimalSpinner();
    editor.setMinimumSize(new Dimension(20, editor.getPreferredSize().height));
    editor.setValue(defaultValue);

    // The same binding object is both the document listener on the spinner's text field and the
    // binding registered with the map.
    final DecimalParamBinding binding = new DecimalParamBinding(this, paramName, editor, null);
    JTextComponent textField = (JTextComponent) editor.getEditor();
    textField.getDocument().addDocumentListener(binding);

    registerBinding(binding);
    return editor;
  }

  void onValueChanged(elrelin.DefinitionList dlist) {
    // Does nothing until rebuild has set a strategy.
    if (strategy != null) {
      strategy.update(dlist);
    }
  }

  static jalrorio.strategy.ParamMap getParamMap(StrategyParamsPanel panel) {
    return panel.paramMap;
  }

  static JComponent getCurrentEditor(StrategyParamsPanel panel) {
    return panel.currentEditor;
  }

  /**
   * Stores the editor as the current one and returns it unchanged.
   */
  static JComponent setCurrentEditor(StrategyParamsPanel panel, JComponent editor) {
    panel.currentEditor = editor;
    return editor;
  }

}
