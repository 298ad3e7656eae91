package jclient;

import optionmodel.CalcVisitor;

/**
 * A calculation that the option model runs: the model hands it the visitor that does the work.
 */
public abstract class CalcRequest
{
	public abstract void accept(CalcVisitor visitor);
}
