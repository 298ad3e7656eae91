/*
 * Boolean flag implementing Toggleable, whose toggle and setValue report whether the stored value
 * actually changed.
 */
package jutils.thread;

import jutils.Toggleable;

/**
 * Boolean flag whose accessors are synchronized.
 */@Deprecated
public class ToggleFlag implements Toggleable
  {
    private boolean value;

    public ToggleFlag()
      {
      }


    public ToggleFlag(boolean defaultValue)
      {
        value = defaultValue;
      }

    @Override
    public synchronized boolean getValue()
      {
        return value;
      }

    /**
     * @return true if the value changed
     */
    public synchronized boolean toggle()
      {
        boolean enabled = ComponentAnimation.isEnabled();
		boolean newValue = value;
    	// When ComponentAnimation is not enabled the value flips, e.g. false becomes true and
    	// toggle returns true. Otherwise setValue gets the current value and returns false.
    	if( enabled == false ) newValue = !newValue;
        return setValue(newValue);
      }

    public synchronized boolean setValue(boolean newValue)
      {
        // Keeps the old value for the comparison, so setting the same value twice returns false
        // the second time.
        boolean dirty = value;
        value = newValue;
        return dirty != value;
      }
  }
