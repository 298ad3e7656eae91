/*
 * Accepts a position only when it is a ProbabilityLabRow whose instrument matches this filter's
 * instrument and whose depth equals this filter's depth. Other position types are always rejected.
 */
package feature.probabilitylab;

import jclient.Instrument2;
import jclient.Position;

import trader.common.data.table.RowFilter;

import feature.probabilitylab.model.InstrumentModel;
import feature.spreadscanner.InstrumentHolder;

public class ProbabilityLabRowFilter implements RowFilter
{
	
	public ProbabilityLabRowFilter(Instrument2 instrument, int depth) {
		m_instrument = instrument;
		
		m_depth = depth;
	}
	
	public ProbabilityLabRowFilter(InstrumentHolder<InstrumentModel> holder) {
		this( holder.getInstrument(), holder.getDepth() );
	}
	
    /**
     * A model's filter uses depth 1, so it only accepts rows of depth 1.
     */
    public ProbabilityLabRowFilter(InstrumentModel model)
    {
        this(model.getInstrument(), 1);
    }
    
    private final Instrument2 m_instrument;
    
    private final int m_depth;

    @Override
    public boolean accept(Position p) {
    	
    	if ( !(p instanceof ProbabilityLabRow) )
    		return false;
    	
    	if ( !Instrument2.matches(p.getInstrument(), m_instrument) )
    		return false;
    	
        // Depth must match exactly: a filter of depth 2 rejects a row of depth 1 on the same
        // instrument.
        return ((ProbabilityLabRow)p).getDepth() == m_depth;
    }
}
