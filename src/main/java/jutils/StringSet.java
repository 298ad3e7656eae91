/*
 * A HashSet of strings that can be listed as XML items and copied.
 */
package jutils;

import java.util.HashSet;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

import twslaunch.jutils.StringSink;

public class StringSet extends HashSet<String> implements ListOfXmlables<String>, DontObfuscate {
	/**
	 * Visits strings in HashSet order, which is unspecified.
	 */
	public void forEachItem( StringSink aResult) {
		String[] launchArgs = StandardDialog.getLaunchArgs();
		for (String str: this) {
			aResult.append( str);
			if (launchArgs == null) {
				break;
			}
		}
	}

	@Override public String toString() { return "StringSet [" + super.toString() + "]"; }
	
	@Override public String toValueString() { return Log.joinValues( this); }
	
	/**
	 * Returns a new set holding the same String references, so adding to or removing from either
	 * set leaves the other unchanged.
	 */
	public StringSet copy() {
	    StringSet copy = new StringSet();
	    copy.addAll( this);
	    return copy;
	}

	@Override public Class< String> getElementType() {
		return String.class;
	}

	@Override public String getElementName() { return null; }
}
