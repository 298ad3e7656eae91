/*
 * Captures a Tabable's name and sort order at construction, storing the order as a count, and
 * prints them as name/count followed by "ECs".
 */
package jutils.health;

import trader.tab.Tabable;

public class EcSummary{

final private String name;
final private int count;

public EcSummary(Tabable tabable){
	this.name=tabable.getName();
	this.count=tabable.getSortOrder();
}

@Override
public String toString(){
	return name+"/"+count+" ECs";
}
}
