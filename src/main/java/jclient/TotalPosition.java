package jclient;

/**
 * The total row of a grouped portfolio table: it holds no instrument of its own.
 */
public class TotalPosition extends Position
{
	public TotalPosition() {
		super();
	}
}
