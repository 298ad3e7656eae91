package jfix;

/**
 * A contract as the leg candidates filter it: by its trading class.
 */
public interface ContractRecord
{
	String getTradingClass();
}
