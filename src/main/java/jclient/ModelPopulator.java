package jclient;

import optionmodel.CalcVisitor;

/**
 * Fills a calculation visitor with the settings (such as the model mode) of one calculation
 * before the model runs it.
 */
public abstract class ModelPopulator
{
	public abstract void populate(CalcVisitor visitor);
}
