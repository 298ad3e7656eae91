package jfa.ui;

/**
 * The window that hosts the allocation options: it opens the editor of groups or profiles when an
 * option's edit button is pressed.
 */
public interface AllocationCallback
{
	void onEdit( AllocationPanel source);
}
