/*
 * Drives one combo box in a chain of dependent selectors, where each selector may have a parent
 * and children. When a value is picked it is checked against the values up the parent chain, and
 * then the children are refilled from their ValueSource or a ComboProxy is notified. A shared
 * prompt string stands for "no choice" and getText turns it into an empty text. Item rebuilds
 * detach the action listener first, so programmatic changes do not re-enter onSelectionChanged.
 * Once a choice is locked, setActive swaps the combo for a read-only label.
 */
package jalrorio;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import ji18n.Language;
import jalrorio.proxy.ComboProxy;
import jutils.Util;

public class ComboSelector {
    /**
     * Prompt item shown first until a real value is chosen; getText reports it as empty and
     * onSelectionChanged removes it from the list.
     */
    public static final String DEFAULT_PROMPT = Language.translate("Select");

    ComboSelector parent;
    /**
     * Created lazily by addChild; null marks a leaf selector, which makes onSelectionChanged
     * notify the proxy instead of refilling children.
     */
    SelectorList children;
    ComboProxy proxy;
    String key;
    JComboBox combo;
    JLabel label;
    /**
     * Registered on the combo by initialize and detached around every item rebuild in populateFrom
     * and setItems.
     */
    ActionListener listener;
    ValueSource source;
    SelectionValidator errors;
    String initialValue;
    boolean enabledFlag;
    boolean clearable;
    boolean multiValued;
    /**
     * Last text handled by onSelectionChanged, so repeated events with the same text are ignored;
     * setItems resets it to the prompt.
     */
    Object lastValue;

    public JComboBox getCombo() {
        return combo;
    }

    /**
     * Minimal setup that sets only label and combo, with no listener, source or key; a given label
     * starts hidden.
     */
    public ComboSelector(JLabel labelView, JComboBox comboBox) {
        String[] markers = Flags.flowMarkers();
        lastValue = DEFAULT_PROMPT;
        label = labelView;
        combo = comboBox;
        if (markers == null && label == null)
            return;
        label.setVisible(false);
    }

    public ComboSelector(String key, JLabel label, JComboBox cb, String init, ComboSelector parent, boolean editable, boolean enabled, boolean clearable, boolean multiValued, ComboProxy proxy, ValueSource source, SelectionValidator errors) {
        lastValue = DEFAULT_PROMPT;
        this.initialize(key, label, cb, init, parent, editable, enabled, clearable, multiValued, proxy, source, errors, true);
    }

    /**
     * With prepareListener false no ComboActionListener is created here, so the listener field
     * keeps its current value.
     */
    public ComboSelector(String key, JLabel label, JComboBox cb, String init, ComboSelector parent, boolean editable, boolean enabled, boolean clearable, boolean multiValued, ComboProxy proxy, ValueSource source, SelectionValidator errors, boolean prepareListener) {
        lastValue = DEFAULT_PROMPT;
        this.initialize(key, label, cb, init, parent, editable, enabled, clearable, multiValued, proxy, source, errors, prepareListener);
    }

    private void initialize(String key, JLabel label, JComboBox cb, String init, ComboSelector parent, boolean editable, boolean enabled, boolean clearable, boolean multiValued, ComboProxy proxy, ValueSource source, SelectionValidator errors, boolean prepareListener) {
        this.key = key;
        combo = cb;
        initialValue = init;
        String[] markers = Flags.flowMarkers();
        this.label = label;
        this.parent = parent;
        enabledFlag = enabled;
        this.clearable = clearable;
        this.multiValued = multiValued;
        this.proxy = proxy;
        this.source = source;
        this.errors = errors;
        combo.setEditable(editable);
        if (markers == null && this.label != null) {
            this.label.setVisible(false);
            this.label.setForeground(Color.black);
        }
        // The initial value is selected before the listener is attached, so this selection does
        // not fire onSelectionChanged.
        combo.setSelectedItem(initialValue);
        if (markers == null) {
            if (prepareListener) {
                listener = new ComboActionListener(this);
            }
            combo.addActionListener(listener);
            combo.setEnabled(enabledFlag);
        }
    }

    // Fills the combo with the source values after (addIfSame) or before the other selector's value.
    public void populateFrom(ComboSelector subtreePrev, boolean addIfSame) {
        String[] markers = Flags.flowMarkers();
        String prevText = subtreePrev.getText();
        Object currentObj = prevText;
        if (markers == null) {
            // Nothing to filter against while the other selector shows the prompt or nothing.
            if (Util.isEmpty(prevText)) {
                return;
            }
            currentObj = combo.getSelectedItem();
        }
        String curStr = "";
        if (markers == null) {
            if (currentObj != null) {
                curStr = combo.getSelectedItem().toString();
            }
        } else {
            curStr = currentObj.toString();
        }
        if (markers == null) {
            if (Util.isEmpty(curStr)) {
                // An empty current selection is treated as the prompt, which is put back as the
                // first item after the rebuild.
                currentObj = curStr = DEFAULT_PROMPT;
            }
        } else {
            currentObj = curStr;
            curStr = DEFAULT_PROMPT;
        }
        Object[] allRows = source.valuesFor(key);
        int ai = allRows.length;
        boolean curMatchDefault = curStr.equals(DEFAULT_PROMPT);
        // cb is the index of the other selector's value. It starts at 0 when the current choice is
        // the prompt, so a missing match still cuts at the first row, and at -1 otherwise, so a
        // missing match aborts below.
        int cb = curMatchDefault ? 1 : 0;
        if (markers == null) {
            cb = curMatchDefault ? 0 : -1;
        }
        int ce = -1;
        int k = 0;
        int state;
        // Scans the rows for the other value (cb) and the current value (ce) and stops once both
        // are found. With the prompt selected ce stays -1, so the scan runs to the end and cb
        // holds the last match.
        while (true) {
            if (k < ai) {
                String kstr = allRows[k].toString();
                boolean prevFound = prevText.equals(kstr);
                if (markers != null) {
                    state = prevFound ? 1 : 0;
                    break;
                }
                if (prevFound) {
                    cb = k;
                }
                if (curStr.equals(kstr)) {
                    ce = k;
                }
                if (cb < 0 || ce < 0) {
                    k++;
                    continue;
                }
            }
            state = cb;
            break;
        }
        boolean addPrompt = false;
        if (markers == null) {
            if (state == -1) {
                // The other value is not in the list and the current choice is a real value, so
                // the combo is left untouched.
                return;
            }
            addPrompt = curStr.equals(DEFAULT_PROMPT);
            if (!addPrompt) {
                // The current value must lie on the kept side of the other value: at or after it
                // with addIfSame, at or before it otherwise. A current value absent from the list
                // (ce -1) fails only the addIfSame check.
                if (addIfSame) {
                    if (ce < cb) {
                        Util.warn("something is wrong with filterHeadOrTailList");
                        return;
                    }
                } else if (ce > cb) {
                    Util.warn("something is wrong with filterHeadOrTailList");
                    return;
                }
            }
            // The listener is detached so that clearing and refilling do not fire
            // onSelectionChanged; it is attached again at the end.
            combo.removeActionListener(listener);
            combo.removeAllItems();
            state = addIfSame ? cb + 1 : 0;
        }
        int cutS = state;
        int cutE = addIfSame ? 1 : 0;
        // Example with rows [A,B,C,D]: other value B (cb 1) and current D with addIfSame adds rows
        // 2 to 3, giving C,D with D selected. Other value B and current A without addIfSame adds
        // rows 0 to cb-1, giving just A.
        if (markers == null) {
            cutE = addIfSame ? ai : cb;
        }
        int i = cutS;
        while (i < cutE) {
            combo.addItem(allRows[i]);
            i++;
            if (markers != null) {
                return;
            }
        }
        if (addPrompt) {
            combo.insertItemAt(currentObj, 0);
        }
        combo.setSelectedItem(currentObj);
        combo.addActionListener(listener);
    }

    public void addChild(ComboSelector fc) {
        String[] markers = Flags.flowMarkers();
        SelectorList list = children;
        // The list is created on first use, and children keep the order they were added in;
        // setItems and onSelectionChanged visit them in that order.
        if (markers == null) {
            if (list == null) {
                children = new SelectorList();
            }
            list = children;
        }
        list.add(fc);
    }

    public String getKey() {
        return key;
    }

    /**
     * True only for a keyed, enabled combo whose selection is neither null nor the prompt; a
     * disabled combo counts as empty even when it has a selection.
     */
    public boolean hasValue() {
        String[] markers = Flags.flowMarkers();
        if (markers == null && key == null) {
            return false;
        }
        if (markers == null && combo == null) {
            return false;
        }
        int enabled = combo.isEnabled() ? 1 : 0;
        if (markers == null) {
            if (enabled == 0) {
                return false;
            }
            enabled = this.getText().length();
        }
        if (markers != null) {
            return enabled != 0;
        }
        return enabled > 0;
    }

    public ValueSource getSource() {
        return source;
    }

    /**
     * Returns an empty string when nothing or the prompt is selected, otherwise the selected
     * item's toString.
     */
    public String getText() {
        String[] markers = Flags.flowMarkers();
        Object selectedItem = combo.getSelectedItem();
        if (markers == null) {
            if (selectedItem == null) {
                return "";
            }
            selectedItem = combo.getSelectedItem();
        }
        String cuStr = selectedItem.toString();
        String result = DEFAULT_PROMPT;
        if (markers == null) {
            result = DEFAULT_PROMPT.equals(cuStr) ? "" : cuStr;
        }
        return result;
    }

    /**
     * Resets the combo to the prompt followed by the items, with null counting as no items. Each
     * child then gets setItems(null), which clears the whole subtree recursively.
     */
    public void setItems(Object[] items) {
        combo.removeActionListener(listener);
        String[] markers = Flags.flowMarkers();
        combo.removeAllItems();
        combo.addItem(DEFAULT_PROMPT);
        combo.setSelectedItem(DEFAULT_PROMPT);
        lastValue = DEFAULT_PROMPT;
        int il = markers != null ? items.length : (items == null ? 0 : items.length);
        int i = 0;
        boolean interrupted = false;
        while (i < il) {
            combo.addItem(items[i]);
            i++;
            if (markers != null) {
                interrupted = true;
                break;
            }
        }
        boolean enable;
        if (interrupted) {
            enable = items != null || enabledFlag;
        } else {
            // A single item is selected automatically; because the listener is still detached,
            // onSelectionChanged is called explicitly at the end instead.
            if (il == 1) {
                combo.setSelectedItem(items[0]);
            }
            if (markers != null) {
                enable = enabledFlag;
            } else {
                combo.addActionListener(listener);
                this.setActive(false);
                // The combo is enabled whenever items were supplied; a cleared selector (items
                // null) stays enabled only if it was created enabled.
                enable = items != null || enabledFlag;
            }
        }
        combo.setEnabled(enable);
        ComboSelector p2 = this.parent;
        if (markers == null) {
            // Only the root selector tells the proxy that the chain changed.
            if (p2 == null && proxy != null) {
                proxy.onChanged(false);
            }
            p2 = this;
        }
        int ch;
        if (markers == null) {
            ch = p2.children == null ? 0 : this.children.size();
        } else {
            ch = p2.children.size();
        }
        for (int j = 0; j < ch; ++j) {
            ComboSelector fc = this.children.get(j);
            if (markers != null) {
                break;
            }
            if (fc != null) {
                fc.setItems(null);
            }
        }
        if (il != 1) {
            return;
        }
        this.onSelectionChanged();
    }

    /**
     * Active means locked. With a label, the combo is hidden and the label shows the current text;
     * without a label, the combo is just disabled.
     */
    public void setActive(boolean active) {
        String[] markers = Flags.flowMarkers();
        if (markers == null && this.label != null) {
            combo.setVisible(!active);
            label.setVisible(active);
            if (!active) {
                return;
            }
            label.setText(this.getText());
            return;
        }
        boolean enable = active;
        if (markers == null) {
            enable = !enable;
        }
        combo.setEnabled(enable);
    }

    protected void onSelectionChanged() {
        String[] markers = Flags.flowMarkers();
        if (markers == null) {
            if (!this.hasValue()) {
                return;
            }
            // Once a real value is chosen the prompt item is dropped, so it can no longer be
            // reselected; only the root marks the validator as changed.
            combo.removeItem(DEFAULT_PROMPT);
            if (parent == null) {
                errors.setChanged(true);
            }
        }
        String text = this.getText();
        // Repeated events for the same text stop here. lastValue is updated before validating, so
        // an invalid value is not checked again until the text changes.
        boolean accepted = text.equals(lastValue);
        if (markers == null) {
            if (accepted) {
                return;
            }
            lastValue = text;
            accepted = this.checkValid();
        }
        if (!accepted) {
            // Invalid choices are reported only while this selector's label is on screen;
            // otherwise they are dropped silently.
            if (markers == null && (this.label == null || !this.label.isShowing())) {
                return;
            }
            this.errors.showMessage("Invalid selection.", true);
            return;
        }
        ComboSelector next = parent;
        if (markers == null) {
            // After a valid choice on a clearable selector, the parent is locked into its label
            // form.
            if (next != null && clearable) {
                parent.setActive(true);
            }
            if (children != null) {
                // Children are refilled only for multi-valued selectors, each child from its own
                // source under its own key; a selector with children never reaches the proxy.
                if (!multiValued) {
                    return;
                }
                int ch = children.size();
                for (int i = 0; i < ch; ++i) {
                    ComboSelector fc = children.get(i);
                    Object[] values = fc.source.valuesFor(fc.key);
                    fc.setItems(values);
                }
                return;
            }
            // A leaf hands the change on to its own proxy, if it has one.
            next = this;
        }
        ComboProxy target = next.proxy;
        if (markers == null && target == null) {
            return;
        }
        target.onValueChanged(true, false);
    }

    // Collects the values of the selectors up the parent chain and lets the validator check them.
    boolean checkValid() {
        String[] markers = Flags.flowMarkers();
        String strategy = "";
        String type = "";
        String zoneCode = "";
        String countryCode = "";
        String transactTime = "";
        for (ComboSelector cc = this; cc != null; cc = cc.parent) {
            // Walks from this selector up to the root, and later matches overwrite earlier ones.
            // When two selectors share a key, the one nearest the root wins, and keys absent from
            // the chain stay empty.
            boolean isType = cc.key.equals(Constants.KEYS[4]);
            if (markers != null) {
                return isType;
            }
            if (isType) {
                type = cc.getText();
            } else if (cc.key.equals(Constants.KEYS[5])) {
                zoneCode = cc.getText();
            } else if (cc.key.equals(Constants.KEYS[6])) {
                countryCode = cc.getText();
            } else if (cc.key.equals(Constants.KEYS[8])) {
                strategy = cc.getText();
            } else if (cc.key.equals(Constants.KEYS[7])) {
                transactTime = cc.getText();
            }
        }
        return this.errors.matches(transactTime, strategy, type, zoneCode, countryCode, this);
    }
}
