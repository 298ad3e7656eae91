package veldaren.contract;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.EventListener;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import jclient.TopView;
import jclient.Instrument2;
import jclient.OpenOrder;

import jcolumn.ContractIconLevel;
import jcolumn.ContractColumnSource;
import jcolumn.TextContext;
import jcolumn.style.LabelStyle;

import belvalio.chart.ChartSetting;
import belvalio.chart.ChartSettingDefaults;
import belvalio.chart.ChartSettingSource;
import belvalio.chart.ChartSettingValue;

import veldaren.ComboEditorField;
import veldaren.LabeledComboBoxEditor;

import jutils.Log;

import trader.common.document.JtsTextField;
import trader.configuration.data.QuoteElement;

import twslaunch.trader.common.document.DocumentFactory;

/**
 * Combo box editor for contracts. The selected setting is shown in a label and in an editable text field.
 */
public class ContractComboEditor extends LabeledComboBoxEditor implements ContractColumnSource {

  private final static int MAX_ITEMS = 3;

  /**
   * Null until an item is applied; resolveSetting then falls back to ChartSetting.DEFAULT, but
   * only when there are no shared strings.
   */
  private ChartSettingValue pendingSetting;
  private final TextContext defaultProvider;
  private TextContext tagProvider;
  private java.awt.event.KeyListener editorHook;
  private final ChartSettingSource<String> editorTextSource = new EditorTextSource(this);
  private final ChartSettingSource<String> itemTextSource = new ItemTextSource(this);

  @Override public ContractIconLevel getIconLevel() {
    return ContractIconLevel.ALL;
  }

  @Override public boolean isLinked() {
    return false;
  }

  @Override public boolean isFixed() {
    return false;
  }

  @Override public boolean isInteractive() {
    return false;
  }

  @Override public Instrument2 getInstrument() {
    // The resolved setting is turned into an instrument against ChartSettingDefaults.DEFAULT.
    ChartSettingValue result = resolveSetting();
    return result.resolveWith(ChartSettingDefaults.DEFAULT);
  }

  @Override public OpenOrder getOpenOrder() {
    return null;
  }

  public TopView getTopView() {
    return TopView.REGULAR;
  }

  /**
   * Resolves the current setting, falling back to the default when none is pending.
   */
  private ChartSettingValue resolveSetting() {
    // With shared strings present, pendingSetting is returned as is, even when null.
    ChartSettingValue result = pendingSetting;
    if (QuoteElementCombo.getSharedStrings() == null) {
      if (pendingSetting != null) {
        result = pendingSetting;
      } else {
        result = ChartSetting.DEFAULT;
      }
    }
    return result;
  }

  /**
   * True when the resolved setting is not enabled.
   */
  @Override protected boolean isTextOnly() {
    boolean useSetting = resolveSetting().isEnabled();
    // The inversion applies only without shared strings; otherwise the enabled flag is returned
    // unchanged.
    if (QuoteElementCombo.getSharedStrings() == null) {
      useSetting = !useSetting;
    }

    return useSetting;
  }

  /**
   * Resolves the label's text and formatting.
   *
   * @param target the label to update
   * @return the style's index, or 0 if the setting is enabled
   */
  @Override protected int resolveLabelValue(JLabel target) {
    // Without shared strings, a disabled setting writes its style text into the label and returns
    // the style index. An enabled one returns 0 and leaves the label alone. With shared strings, 1
    // or 0 comes straight from the enabled flag.
    int useSetting = resolveSetting().isEnabled() ? 1 : 0;
    if (QuoteElementCombo.getSharedStrings() == null) {
      if (useSetting == 0) {
        LabelStyle style = resolveSetting().resolveStyle(new RowRepaintTask(this, target));
        target.setText(style.getText());
        return style.getIndex();
      }

      useSetting = 0;
    }

    return useSetting;
  }

  /**
   * Updates the UI to reflect the selection of the specified object.
   *
   * @param anObject the QuoteElement that was selected
   */
  @Override public void setItem(Object anObject) {
    applyItem(anObject, false);
  }

  /**
   * Applies the object to the editor and label.
   *
   * @param item the object to be applied
   * @param applyIfUnchanged if false, the UI isn't updated when the setting is unchanged
   */
  public void applyItem(Object item, boolean applyIfUnchanged) {
    boolean itemChanged;

    // Only QuoteElement items are applied; any other non-null object leaves the editor and label
    // unchanged.
    if (QuoteElementCombo.getSharedStrings() == null && item instanceof QuoteElement) {
      QuoteElement e = (QuoteElement) item;
      ChartSettingValue setting = e.getSetting();

      // A null setting counts as unchanged, so it is stored only when applyIfUnchanged is true.
      if (setting != null && !Log.isSameSetting(resolveSetting(), e.getSetting())) {
        // if selection changed
        pendingSetting = e.getSetting();
        // The flag holds editor focus, not change. A focused editor keeps its text so typing in
        // progress is not replaced.
        itemChanged = getWrapper().editorHasFocus();
      } else {
        // if selection didn't change
        if (!applyIfUnchanged) {
          return;
        }
        pendingSetting = e.getSetting();
        itemChanged = getWrapper().editorHasFocus();
      }
      if (!itemChanged) {
        // update the editor
        ((JtsTextField)getEditorComponent()).setText(resolveSetting().resolveText(editorTextSource));
      }
      // Applies only while focus is pending and the combo asks for it. The label then drops
      // noDistinctFg and takes the combo's foreground.
      if (hasPendingFocus()) {
        // clear hack forcing color
        if (Boolean.TRUE.equals(getComponent().getClientProperty("forceRestoreForeground"))) {
          getLabelComponent().putClientProperty("noDistinctFg", null);
          getLabelComponent().setForeground(getComponent().getForeground());
        }
      }
      // The label is refreshed even while the editor has focus.
      getLabelComponent().setText(getItemText());
      return;
    }
    if (item == null) {
      // A null item resets to ChartSetting.DEFAULT rather than null. The editor text is cleared
      // only when unfocused, but the label is always cleared.
      pendingSetting = ChartSetting.DEFAULT;

      if (QuoteElementCombo.getSharedStrings() == null) {
        if (!getWrapper().editorHasFocus()) {
          ((JtsTextField) getEditorComponent()).setText(null);
        }
      }
      getLabelComponent().setText(null);
    }
  }

  /**
   * Resolves what the label should display.
   */
  @Override public String getItemText() {
    return resolveSetting().resolveText(itemTextSource);
  }

  @Override public Object getItem() {
    // Built from the resolved setting, so it gives the pending or default setting, not the object
    // last passed to setItem.
    return QuoteElement.of(resolveSetting());
  }

  @Override protected ComboEditorField createEditor() {
    return new Editor(this);
  }

  public ContractComboEditor(QuoteElementCombo combo, TextContext defaultProvider) {
    super(combo);
    this.defaultProvider = defaultProvider;
  }

  /** The text typed in the editor field. */
  public String getEditText() {
    return ((JtsTextField) getEditorComponent()).getText();
  }

  /** The text typed in the editor field, as the combo's edit actions read it. */
  public String getEnteredText() {
    return getEditText();
  }

  /** Installs a ticket header's key hook on the editor field, in place of the last one. */
  public void setEditorHook(java.awt.event.KeyListener hook) {
    Component field = getEditorComponent();
    if (editorHook != null) {
      field.removeKeyListener(editorHook);
    }
    editorHook = hook;
    if (hook != null) {
      field.addKeyListener(hook);
    }
  }

  public void setTagProvider(TextContext tagProvider) {
    this.tagProvider = tagProvider;
  }

  static TextContext getTagProviderOf(ContractComboEditor editor) {
    return editor.tagProvider;
  }

  static TextContext getDefaultProviderOf(ContractComboEditor editor) {
    return editor.defaultProvider;
  }

  /**
   * The text field the contract is typed in.
   */
  @SuppressWarnings("serial")
  static class Editor extends JtsTextField implements ComboEditorField {

    Editor(final ContractComboEditor owner) {
      super(DocumentFactory.createDocument());
      this.owner = owner;
      // Only a 2px left inset, so text does not touch the edge.
      setBorder(new EmptyBorder(0, 2, 0, 0));
      setAutoscrolls(false);
    }

    @Override
    public Component component() {
      return this;
    }

    @Override
    public boolean contains(final Component component) {
      // Identity check: only this very field matches, never a child or another component.
      return this == component;
    }

    @Override
    public boolean editorHasFocus() {
      return hasFocus();
    }

    @Override
    public String getItemAsText() {
      return getText();
    }

    @Override
    public Dimension onShown() {
      // Each showing starts with empty text and asks for focus. It returns null, not a size.
      setText(null);
      requestFocusInWindow();
      return null;
    }

    @Override
    public void performAction(final ActionEvent event) {
      // Delivers the event straight to each registered action listener, in getActionListeners order,
      // without the field firing it.
      for (final ActionListener listener : getActionListeners()) {
        listener.actionPerformed(event);
      }
    }

    @Override
    public void setEditorFont(final Font font) {
      setFont(font);
    }

    @Override
    public void addEditorActionListener(final ActionListener actionListener) {
      addActionListener(actionListener);
    }

    @Override
    public void removeEditorActionListener(final ActionListener actionListener) {
      removeActionListener(actionListener);
    }

    @Override
    public void addEditorFocusListener(final FocusListener focusListener) {
      addFocusListener(focusListener);
    }

    @Override
    public void removeEditorFocusListener(final FocusListener focusListener) {
      removeFocusListener(focusListener);
    }

    @Override
    public void addEditorKeyListener(final KeyListener keyListener) {
      addKeyListener(keyListener);
    }

    @Override
    public void addEditorEventListener(final EventListener eventListener) {

      // A listener implementing both interfaces is registered as each. Listeners of any other kind
      // are ignored.
      if (eventListener instanceof KeyListener) {
        addKeyListener((KeyListener) eventListener);
      }
      if (eventListener instanceof MouseListener) {
      	addMouseListener((MouseListener) eventListener);
      }
    }

    @Override
    public void removeEditorEventListener(final EventListener eventListener) {

      if (eventListener instanceof KeyListener) {
        removeKeyListener((KeyListener) eventListener);
      }
      if (eventListener instanceof MouseListener) {
      	removeMouseListener((MouseListener) eventListener);
      }
    }

    @Override
    public void processKeyEvent(final KeyEvent e) {
      // Only delegates; the override exists to widen access from protected to public.
      super.processKeyEvent(e);
    }

    final ContractComboEditor owner;
  }
}
