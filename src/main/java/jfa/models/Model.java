package jfa.models;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jcolumn.portfolio.TargetValue;

/**
 * An advisor's model portfolio: its name and the target of each of its contracts, by key.
 */
public class Model
{
	private final String name;
	private volatile Map<String, TargetValue> targets = Collections.emptyMap();

	public Model( String name)
	{
		this.name = name;
	}

	public String getName() { return name; }

	public Map<String, TargetValue> getTargets() { return targets; }

	/** Replaces the targets with a copy of those given. */
	public void setTargets( Map<String, TargetValue> targets)
	{
		this.targets = Collections.unmodifiableMap( new LinkedHashMap<String, TargetValue>( targets));
	}
}
