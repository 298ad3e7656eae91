package jclient;

import optionmodel.CalcVisitor;

/**
 * Listens for the results of an option model calculation: each result reaches onCalc as the
 * visitor that carries it.
 */
public abstract class CalcListener
{
	public abstract void onCalc(CalcVisitor calc);
}
