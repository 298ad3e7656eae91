/*
 * Holds an enabled flag, a verbose flag and a RuleList, which default to false, false and an empty
 * list. clone gives the copy its own RuleList from rules.copy(). equals compares both flags and
 * the rules through Log.equal.
 */
package jfix;

import jutils.Log;

import trader.alert.data.RuleList;

public class ConfigOptions implements Cloneable {
	
	private boolean enabled = false;
	private boolean verbose = false;
	private RuleList rules = new RuleList();	

	
	public boolean isEnabled() {
		return enabled;
	}

	public boolean isVerbose() {
		return verbose;
	}

	public RuleList getRules() {
		return rules;
	}

	public int getRuleCount() {
		return rules.getCount();
	}
	
	// === SETTERS ===

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}
	
	public void setRules(RuleList rules) {
		this.rules = rules;
		
	}
	
	@Override
	public ConfigOptions clone() {
		// If super.clone throws, the error is logged and null is returned.
		ConfigOptions result = null;
		try {
			result = (ConfigOptions) super.clone();
			result.setRules(rules.copy());
		} catch (CloneNotSupportedException e) {
			Log.err("Clone failed", e);		}
		return result;
	}

	@Override
	public boolean equals(Object arg0) {
		if ((arg0 == this)) return true;
		else if (arg0 instanceof ConfigOptions) {
			ConfigOptions m = (ConfigOptions) arg0;
			return ((enabled == m.enabled)
					&& (verbose == m.verbose)
					&& (Log.equal(rules, m.rules)));
		}
		return false;
	}
}
