package belvalio;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;

import jutils.ArString;
import jutils.Log;

import mivalia.DontObfuscate;

/**
 * Settings entry for tracking a single selection from multiple options;
 * this entity provides both the current saved value as well as the
 * universe of available options for the item.
 *
 */
public class SingleSelectionSetting implements DontObfuscate {
    public String getSelected() { return m_selected; }
    /**
     * Not checked against the items; hasValidSelection tells whether the value is among them.
     */
    public void setSelected( String selected) {
        m_selected = selected;
    }
    
    public void setItems( List<String> items) {
        m_items = new ArString(items);
    }

    /**
     * This method handles the case where we have only one selection to 
     * make; in this case there is not need for the user to go to the trouble of
     * picking the only item.
     * @param items Item source
     * @param prev Previous selection
     * @return A ready-to-use single selection settings entry
     */
    static public SingleSelectionSetting create( SortedSet<String> items, String prev) {
        SingleSelectionSetting s = new SingleSelectionSetting();
        // Copied into a list so the single item can be read by index.
        List<String> l = new ArrayList<String>( items);
        
        s.setItems( l);
        // A single item is selected automatically, ignoring prev; with several items prev is taken
        // even if not among them; with no items nothing is selected.
        if (items.size() == 1) {
            s.setSelected( l.get(0));
        }
        else if (items.size() > 1 && null != prev) {
            s.setSelected( prev);
        }
        
        return s;
    }

    public ArString getItems() {
        if( m_items == null) {
            m_items = new ArString();
        }
        return m_items;
    }

    /**
     * Will take the selection of another selection setting into this one
     * @param s Selection to copy; <code>null</code> changes nothing
     * @return <code>true</code> if the changes to the object were made
     */
    public boolean updateFrom( SingleSelectionSetting s) {
        // Returns true only when the selection actually changed; items are never copied.
        if (s == null) {
            return false;
        }
        boolean b = !Log.areEqual( getSelected(), s.getSelected());
        if (b) {
            setSelected( s.getSelected());
        }
        return b;
    }
    
    /**
     * A valid selection is a selection that is in the item list
     * @return <code>true</code> if this setting has a valid, known selection
     */
    public boolean hasValidSelection() {
        // A null selection is never valid.
        return null != getSelected() && getItems().contains( getSelected());
    }
    
    @Override
    public String toString() { return m_selected +"/" + getItems(); }
    
    private String m_selected;
    /**
     * Transient, so items are not kept with the saved state; getItems recreates an empty list when
     * the field is null.
     */
    private transient ArString m_items = new ArString();
}
