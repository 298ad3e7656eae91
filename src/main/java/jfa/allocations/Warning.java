package jfa.allocations;

/**
 * Whether clearing an allocation profile warns when the order it belongs to is already sent.
 */
public enum Warning
{
	ISSUE_WARNING,
	DONT_ISSUE_WARNING
}
