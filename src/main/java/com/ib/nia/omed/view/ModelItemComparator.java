/*
 * Orders curve models by the millisecond timestamp of each node's date. When the view flag is on,
 * equal timestamps are decided by comparing the parents' sort keys, and any other result is forced
 * to -1 or 1. For example, timestamps 1000 and 2000 give -1.
 */
package com.ib.nia.omed.view;

import com.ib.nia.omed.model.CurveModel;

import java.util.Comparator;

class ModelItemComparator implements Comparator<CurveModel> {
	
	final TreeModel owner;
	
	ModelItemComparator(TreeModel owner) {
		this.owner = owner;
	}
	
	@Override
	public int compare(CurveModel lhs, CurveModel rhs) {
		/*
		 * Order by date; on equal dates compare the parents' sort keys
		 */
		
		long val1 = lhs.getNode().getDate().cal().getTimeInMillis();
		boolean enabled = ViewFlags.isEnabled();
		long val2 = rhs.getNode().getDate().cal().getTimeInMillis();
		
		int result = ( val1 < val2 ) ? 
				( -1 ) : 
					( ( val1 == val2 ) ? ( 0 ) : ( 1 ) );
		if (enabled) {
			if (result == 0) {
				return lhs.getNode().getParent().getSortKey().compareTo(rhs.getNode().getParent().getSortKey());
			}
			
			result = ( val1 < val2 ) ? 
					( -1 ) : 
						( ( val1 == val2 ) ? ( 0 ) : ( 1 ) );
		}
		if (enabled) {
			result = (result < 0) ? ( -1 ) : ( 1 );
		}

		return result;
	}
}
