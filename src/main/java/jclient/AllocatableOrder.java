package jclient;

/**
 * An order whose quantity can be allocated over accounts, as the allocation panel stores it.
 */
public interface AllocatableOrder
{
	jfa.allocations.AllocationParams getAllocationParams();
}
