/*
 * Holds one consensus estimate for each of six statistics: count of estimates, mean, median, high,
 * low and standard deviation. The estimates are picked out of a ConsEstimateList by their type
 * string. load clears all six slots and refills them, and a statistic with no matching entry stays
 * null.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.data.consensus.ConsEstimateList;
import feature.company.fundamentals.data.consensus.ConsensusEstimate;

class ConsensusSummary {
    private ConsensusEstimate numOfEst;
    private ConsensusEstimate mean;
    private ConsensusEstimate median;
    private ConsensusEstimate high;
    private ConsensusEstimate low;
    private ConsensusEstimate stdDev;
    
    private ConsensusSummary(){}

    public ConsensusEstimate getNumOfEst(){return numOfEst;}
    public ConsensusEstimate getMean(){return mean;}
    public ConsensusEstimate getMedian(){return median;}
    public ConsensusEstimate getHigh(){return high;}
    public ConsensusEstimate getLow(){return low;}
    public ConsensusEstimate getStdDev(){return stdDev;}
    
    /**
     * Nulls every slot, so a statistic missing from the new list reads null rather than the value
     * from an earlier load.
     */
    private void clear() {
        numOfEst = null;
        mean = null;
        median = null;
        high = null;
        low = null;
        stdDev = null;        
    }
    
    /**
     * Type strings are matched exactly and case-sensitively against High, Low, Mean, Median,
     * StdDev and NumOfEst; any other type is ignored.
     */
    public void load(ConsEstimateList l) {
        clear();
        boolean compat = HtmlTable.isCompatMode();
        int size = l.size();
        for (int i = 0; i < size; i++) {
            ConsensusEstimate cd = l.get(i);
            boolean flag = "High".equals(cd.getType());
            // With isCompatMode() true, each entry goes to the first slot it matches and the loop
            // moves on, so a later entry of the same type replaces an earlier one. Otherwise the
            // loop stops after the first entry.
            match: {
                {
                    if(flag) {
                        high = cd;
                    	if(compat) {
                    		break match;
                    	}
                    }
                    flag = "Low".equals(cd.getType());
                }
                {
                    if(flag) {
                        low = cd;
                    	if(compat) {
                    		break match;
                    	}
                    }
                    flag = "Mean".equals(cd.getType());
                }
                {
                    if(flag) {
                        mean = cd;
                    	if(compat) {
                    		break match;
                    	}
                    }
                    flag = "Median".equals(cd.getType());            
                }
                {
                    if(flag) {
                        median = cd;
                    	if(compat) {
                    		break match;
                    	}
                    }
                    flag = "StdDev".equals(cd.getType());
                }
                {
                    if(flag) {
                        stdDev = cd;
                    	if(compat) {
                    		break match;
                    	}
                    }
                    flag = "NumOfEst".equals(cd.getType());
                }
                if(flag) {
                    numOfEst = cd;
                }
            }
            if(compat) {
            	continue;
            }
            break;
        }
    }
}
