package jfa.ui;

/**
 * The last result of an advisor validation check.
 */
public enum AdvisorValidationWindowFactory$AdvisorValidationFacade$State
{
	/** No result received yet. */
	NO_RECEIVED,
	VALID,
	INVALID
}
