/*
 * Base for one entry in a selection panel. It holds a final key, label and value, and matches
 * words against the key or the value through Log.areEqual. Subclasses build the Swing component,
 * adding it to the given ButtonGroup where they use one, and handle selection. By default an item
 * is neither selected nor editable, and reset does nothing. A static string array shared by all
 * items is created when the class loads if none is set yet.
 */
package feature.optionseries.hybridselection;

import java.awt.Component;

import javax.swing.ButtonGroup;

import jutils.Log;

public abstract class HybridSelectionItem {
    private final String label;
    private final String key;
    private final String value;

    private static String[] flags ;

    static {
        if(getFlags() == null) {
            setFlags(new String[5]);
        }
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return false;
    }

    public boolean isEditable() {
        return false;
    }

    public boolean matchesKey(String word) {
        return Log.areEqual(word, key);
    }

    public boolean matchesValue(String word) {
        return Log.areEqual(word, value);
    }

    public void reset() {
    }

    /**
     * May be called more than once; subclasses shown here either cache their component until reset
     * or return the same button each time.
     */
    public abstract Component createComponent(ButtonGroup group);

    public abstract void setSelected(final boolean selected);

    public HybridSelectionItem(String key, String label, String value) {
        super();
        this.key = key;
        this.label = label;
        this.value = value;
    }

    public static void setFlags(String[] flags) {
        HybridSelectionItem.flags = flags;
    }

    public static String[] getFlags() {
        return flags;
    }

    public static String[] getTokens() {
        return getFlags();
    }

    /** The label, followed by the value where the value says more than the label. */
    public String getDescription() {
        String value = getValue();
        // With label "Qty" and value "10" the result is "Qty 10". A null value, or a value equal
        // to the label, gives just the label.
        return value == null || Log.areEqual(value, label) ? label : label + " " + value;
    }
}
