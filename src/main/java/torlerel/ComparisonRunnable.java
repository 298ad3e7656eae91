/*
 * Runnable that holds a comparer, an item set and a result target and, when run, passes all three
 * to MutualFundComparer.runComparison, so the comparison can be queued wherever a Runnable is
 * accepted.
 */
package torlerel;

import java.util.Set;

import feature.mutualfundcomparison.ComparisonResult;

class ComparisonRunnable implements Runnable {
    final Set items;
    final ComparisonResult target;
    final MutualFundComparer owner;
    
    ComparisonRunnable( MutualFundComparer owner, Set items, ComparisonResult target ) {
	this.owner = owner;
	this.items = items;
	this.target = target;
    }
    
    @Override
    public void run() {
	MutualFundComparer.runComparison(owner, items, target);
    }
}
