package jcolumn;

import javax.swing.Icon;

/**
 * A row that a triggerable column can trigger: it says whether it can be triggered, shows an
 * icon for it and carries the trigger out.
 */
public interface TriggerListener {

    boolean canTrigger(TriggerableColumn column);

    Icon getIcon(TriggerableColumn column);

    void trigger(TriggerableColumn column);
}
