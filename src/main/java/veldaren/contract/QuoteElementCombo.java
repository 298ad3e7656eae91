package veldaren.contract;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.ContractFieldTag;
import jclient.EditorPopup;
import jclient.Instrument2;

import jcolumn.TextContext;

import jutils.Log;

import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionTarget;

import veldaren.BladeEditableComboMode;
import veldaren.QuoteSubscriber;
import veldaren.contract.ExchangeCurrencyDecoratorProvider.ComboDisplayType;

import trader.common.document.JtsTextField;
import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

/**
 * The contract entry of a window: a list of quote elements (the contracts used lately) and an
 * editor in which a symbol is typed. In VIEW mode the selected element's description shows; a
 * typed key switches to EDIT mode, where the text field takes the keys.
 */
@SuppressWarnings("serial")
public class QuoteElementCombo extends JComboBox<Object> {

  /** How many elements the list keeps unless setMaxItems says otherwise; -1 keeps all. */
  public static final int DEFAULT_MAX_ITEMS = 10;

  /** The fields a short (automatically sized) description shows. */
  private static final List<ContractFieldTag> CONTRACT_FIELD_TAGS = Collections.unmodifiableList(
      Arrays.asList(ContractFieldTag.CONTRACT_EDITOR_TICKER, ContractFieldTag.ASSET_CLASS, ContractFieldTag.EXPIRATION_DATE));

  /** Null on the normal path; the combo's helpers take their other branch when it is set. */
  private static String[] sharedStrings;
  /** Null on the normal path, where the renderer and the list model do their own work. */
  private static Object autoMode;

  private final ElementSource elementSource;
  private final ContractComboEditor contractEditor;
  private final ComboDisplayType displayType;
  private final SelectionProvider selectionState;
  private SelectionTarget selectionHolder;
  private EditorPopup popupComponent;
  private String themeKey;
  private ContractEditor$ID editorId = ContractEditor$ID.NULL;
  /** Set by the UI, which is installed before the fields above are initialised. */
  private BladeEditableComboMode editMode;
  private ArrowPressListener arrowListener;
  private int maxItems = DEFAULT_MAX_ITEMS;
  private boolean ignoreChanges;

  /**
   * @param listener told of each chosen contract through the combo's action events; may be null
   * @param tagProvider chooses the fields the editor shows
   * @param shortDisplay true for the short description, without the listing exchange
   * @param fieldForeground the text colour of the editor field
   * @param fieldBackground the background of the editor field
   */
  public QuoteElementCombo(ActionListener listener, TextContext tagProvider, boolean shortDisplay,
      Color fieldForeground, Color fieldBackground) {
    super(new ElementSource());
    elementSource = (ElementSource) getModel();
    displayType = shortDisplay ? ComboDisplayType.SHORT : ComboDisplayType.LONG;
    selectionState = new ContractComboHotkeyTarget(this);
    contractEditor = new ContractComboEditor(this, new ContractFieldTagShortProvider(this));
    if (tagProvider != null) {
      contractEditor.setTagProvider(tagProvider);
    }
    setEditable(true);
    setEditor(contractEditor);
    setRenderer(new QuoteCellRenderer(new ContractFieldTagExchangeFilter(displayType)));
    if (listener != null) {
      addActionListener(listener);
    }
    PopupTriggerListener popupTrigger = new PopupTriggerListener(this);
    addMouseListener(popupTrigger);
    contractEditor.getWrapper().addEditorEventListener(popupTrigger);
    if (fieldForeground != null) {
      setFieldForeground(fieldForeground);
    }
    if (fieldBackground != null) {
      setFieldBackground(fieldBackground);
    }
  }

  /** A combo over the given elements, showing their long descriptions. */
  public static QuoteElementCombo create(ElementSource model) {
    QuoteElementCombo combo = new QuoteElementCombo(null, new ContractFieldTagProvider(), false, null, null);
    combo.elementSource.setElements(model.getElements(), -1);
    return combo;
  }

  /** A subscriber standing for one quote request of a window that needs the quote only once. */
  public static QuoteSubscriber createSubscriber() {
    return new QuoteSubscriber() {
    };
  }

  @Override
  public void updateUI() {
    if (editMode == null) {
      editMode = BladeEditableComboMode.VIEW;
    }
    setUI(new ContractEditorUI());
  }

  public static String[] getSharedStrings() {
    return sharedStrings;
  }

  public static Object setAuto() {
    return autoMode;
  }

  public static List<ContractFieldTag> getContractFieldTags() {
    return CONTRACT_FIELD_TAGS;
  }

  public ContractComboEditor getContractEditor() {
    return contractEditor;
  }

  public ContractEditor$ID getEditorId() {
    return editorId;
  }

  public void setEditorId(ContractEditor$ID editorId) {
    this.editorId = editorId;
  }

  public void setThemeKey(String themeKey) {
    this.themeKey = themeKey;
    if (popupComponent != null) {
      popupComponent.setThemeKey(themeKey);
    }
  }

  /** Keeps at most max elements in the list; -1 keeps all. */
  public void setMaxItems(int max) {
    maxItems = max;
    elementSource.trim(max);
  }

  public boolean getIgnoreChanges() {
    return ignoreChanges;
  }

  public void setFieldBackground(Color color) {
    contractEditor.getWrapper().component().setBackground(color);
  }

  public void setFieldForeground(Color color) {
    contractEditor.getWrapper().component().setForeground(color);
  }

  /** Shows the text in grey in the empty editor. */
  public void watermark(String text) {
    Component field = contractEditor.getWrapper().component();
    if (field instanceof JtsTextField) {
      ((JtsTextField) field).watermark(text, 0);
    }
  }

  public BladeEditableComboMode getEditMode() {
    return editMode;
  }

  /** Switches between showing the element and editing it; mode listeners hear of each change. */
  public void setEditMode(BladeEditableComboMode mode) {
    if (mode == editMode) {
      return;
    }
    editMode = mode;
    ChangeEvent event = new ChangeEvent(this);
    for (ChangeListener listener : listenerList.getListeners(ChangeListener.class)) {
      listener.stateChanged(event);
    }
    revalidate();
    repaint();
  }

  public void setMode(BladeEditableComboMode mode) {
    setEditMode(mode);
  }

  /** Shows the element when it is a defined one, else leaves the editor open for typing. */
  public void updateEditMode(QuoteElement element) {
    setEditMode(QuoteElement.isDefined(element) ? BladeEditableComboMode.VIEW : BladeEditableComboMode.EDIT);
  }

  public void addModeListener(ChangeListener listener) {
    listenerList.add(ChangeListener.class, listener);
  }

  public void removeModeListener(ChangeListener listener) {
    listenerList.remove(ChangeListener.class, listener);
  }

  /** Leaving EDIT mode through the arrow button shows the list rather than the typed text. */
  public void registerArrowButton(JButton button) {
    if (button == null) {
      return;
    }
    if (arrowListener == null) {
      arrowListener = new ArrowPressListener(this);
    }
    button.addMouseListener(arrowListener);
  }

  public void unregisterArrowButton(JButton button) {
    if (button != null && arrowListener != null) {
      button.removeMouseListener(arrowListener);
    }
  }

  /** True once the editor's field is on screen and can take the focus. */
  public boolean isEditorReady() {
    return contractEditor.getWrapper().component().isShowing();
  }

  /** Opens the editor and gives it the focus. */
  public void activateEditor() {
    setEditMode(BladeEditableComboMode.EDIT);
    contractEditor.getWrapper().component().requestFocusInWindow();
  }

  /** Adds a listener to the editor's own action events (Enter in the text field). */
  public void addEditorActionListener2(ActionListener listener) {
    contractEditor.getWrapper().addEditorActionListener(listener);
  }

  /** The selected element, or null when the selection is not an element. */
  public QuoteElement getCurrentElement() {
    Object item = getSelectedItem();
    return item instanceof QuoteElement ? (QuoteElement) item : null;
  }

  /** Whether the given element is the one selected. */
  public boolean isSelectionHolderOf(QuoteElement element) {
    return element != null && element.equals(getCurrentElement());
  }

  /** The contract the editor shows. */
  public Instrument2 getSelection() {
    return contractEditor.getInstrument();
  }

  /** The elements the list holds after the max-items limit. */
  public List<QuoteElement> getFilteredItems() {
    return elementSource.getElements();
  }

  /** Replaces the list with the elements, keeping at most the max-items limit. */
  public void setQuoteElements(ArQuoteElements elements) {
    List<QuoteElement> list = new ArrayList<QuoteElement>();
    for (Iterator<?> i = elements.iterator(); i.hasNext();) {
      Object element = i.next();
      if (element instanceof QuoteElement) {
        list.add((QuoteElement) element);
      }
    }
    ignoreChanges = true;
    try {
      elementSource.setElements(list, maxItems);
    } finally {
      ignoreChanges = false;
    }
    refreshFrom(this);
  }

  /**
   * Selects the contract's element, putting a new one at the top of the list when none holds it.
   */
  public void selectInstrument(Instrument2 instrument) {
    QuoteElement element = null;
    for (QuoteElement e : elementSource.getElements()) {
      if (Objects.equals(e.getInstrument(), instrument)) {
        element = e;
        break;
      }
    }
    if (element == null) {
      element = QuoteElement.of(instrument);
      elementSource.insertElementAt(element, 0);
      elementSource.trim(maxItems);
    }
    setSelectedItem(element);
    updateEditMode(element);
  }

  public void setInstrument(Instrument2 instrument) {
    selectInstrument(instrument);
  }

  @Override
  public void processKeyEvent(KeyEvent e) {
    // Typed characters reach the editor: the first one opens EDIT mode or moves the focus.
    if (e.getID() == KeyEvent.KEY_TYPED && !Character.isISOControl(e.getKeyChar())) {
      new ContractComboKeyHandler(this, e, true, true).processKey();
      e.consume();
      return;
    }
    super.processKeyEvent(e);
  }

  /** Hands the event to the combo's own handling of editor actions. */
  static void dispatchActionEvent(QuoteElementCombo combo, ActionEvent e) {
    combo.actionPerformed(e);
  }

  /** Sends a key the combo received on to the editor's field. */
  static void forwardKeyEvent(QuoteElementCombo combo, KeyEvent e) {
    Component field = combo.contractEditor.getWrapper().component();
    combo.contractEditor.getWrapper().processKeyEvent(new KeyEvent(field, e.getID(), e.getWhen(),
        e.getModifiersEx(), e.getKeyCode(), e.getKeyChar(), e.getKeyLocation()));
  }

  /** Shows the selected element in the editor again and repaints the list. */
  static void refreshFrom(QuoteElementCombo combo) {
    combo.contractEditor.applyItem(combo.getSelectedItem(), true);
    combo.elementSource.refresh();
    combo.repaint();
  }

  static ComboDisplayType getDisplayTypeOf(QuoteElementCombo combo) {
    return combo.displayType;
  }

  static ElementSource getElementSourceOf(QuoteElementCombo combo) {
    return combo.elementSource;
  }

  static EditorPopup getPopupComponentOf(QuoteElementCombo combo) {
    return combo.popupComponent;
  }

  static void setPopupComponentOf(QuoteElementCombo combo, EditorPopup popup) {
    combo.popupComponent = popup;
  }

  static SelectionProvider getSelectionStateOf(QuoteElementCombo combo) {
    return combo.selectionState;
  }

  static SelectionTarget getSelectionTargetOf(QuoteElementCombo combo) {
    return combo.selectionHolder;
  }

  static void setSelectionHolderOf(QuoteElementCombo combo, SelectionTarget holder) {
    combo.selectionHolder = holder;
  }

  static String getThemeKeyOf(QuoteElementCombo combo) {
    return combo.themeKey;
  }

  /**
   * The combo's list of quote elements.
   */
  public static final class ElementSource extends DefaultComboBoxModel<Object> {

    /** The elements, in list order. */
    public List<QuoteElement> getElements() {
      List<QuoteElement> result = new ArrayList<QuoteElement>(getSize());
      for (int i = 0; i < getSize(); i++) {
        Object item = getElementAt(i);
        if (item instanceof QuoteElement) {
          result.add((QuoteElement) item);
        }
      }
      return result;
    }

    /** Puts the replacement where the element stood, and selects it if the element was. */
    public void replaceElement(QuoteElement element, QuoteElement replacement) {
      int index = getIndexOf(element);
      if (index < 0) {
        return;
      }
      boolean selected = getSelectedItem() == element;
      removeElementAt(index);
      insertElementAt(replacement, index);
      if (selected) {
        setSelectedItem(replacement);
      }
    }

    void setElements(List<QuoteElement> elements, int max) {
      Object selected = getSelectedItem();
      removeAllElements();
      for (QuoteElement element : elements) {
        if (max >= 0 && getSize() >= max) {
          break;
        }
        addElement(element);
      }
      if (selected != null && getIndexOf(selected) >= 0) {
        setSelectedItem(selected);
      }
    }

    void trim(int max) {
      while (max >= 0 && getSize() > max) {
        removeElementAt(getSize() - 1);
      }
    }

    void refresh() {
      fireContentsChanged(this, 0, Math.max(0, getSize() - 1));
    }
  }

  /** Opens the contract popup menu on a popup trigger over the combo or its editor. */
  private static final class PopupTriggerListener extends MouseAdapter {
    private final QuoteElementCombo combo;

    PopupTriggerListener(QuoteElementCombo combo) {
      this.combo = combo;
    }

    @Override
    public void mousePressed(MouseEvent e) {
      check(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
      check(e);
    }

    private void check(MouseEvent e) {
      if (e.isPopupTrigger()) {
        Log.runLater(new ContractComboMouseRunnable(combo, e));
      }
    }
  }

  /** Pressing the arrow button ends editing so the list shows the elements. */
  private static final class ArrowPressListener extends MouseAdapter {
    private final QuoteElementCombo combo;

    ArrowPressListener(QuoteElementCombo combo) {
      this.combo = combo;
    }

    @Override
    public void mousePressed(MouseEvent e) {
      if (combo.getEditMode() == BladeEditableComboMode.EDIT) {
        combo.setEditMode(BladeEditableComboMode.VIEW);
        // The list opens once the combo has been laid out again for VIEW mode.
        Log.runLater(new ContractComboPopupRunnable(combo));
      }
    }
  }
}
