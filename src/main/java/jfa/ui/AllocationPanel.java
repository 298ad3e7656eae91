package jfa.ui;

import jfa.AllocationSource;
import jfa.allocations.AllocationParams;

/**
 * One allocation option (group, profile, account ...): it shows the stored allocation and its
 * choices.
 */
public interface AllocationPanel
{
	void load( AllocationSource registry, AllocationParams params, AllocationCallback owner, boolean enabled);
}
