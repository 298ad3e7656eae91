/*
 * Colours term-structure series from the source's colour list. Outside gradient mode, predefined
 * dates keep their mapped colours, and other dates take palette colours by their position in the
 * expiry list, falling back to gray. Gradient mode and null dates are passed to ColorScheme.
 */
package app.talredor;

import com.ib.jolt.util.Maps;

import feature.volatilitylab.base.CustomDate;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TermStructureColorScheme extends ColorScheme {

	private final TermStructureSource<?> source;
    private final Map<CustomDate, Color> colorsByDate;
    private final List<Color> palette;


    public TermStructureColorScheme(TermStructureSource<?> cd) {
    	super(cd);
	
    	source = cd;
        colorsByDate = buildColorsByDate(source);
        // The palette begins after the colours used by the map, so the source list must hold at
        // least that many colours, or subList throws.
        palette = buildPalette(source, colorsByDate.size() );
    }

    
	@Override public Color getColor(List<CustomDate> exclusion, List<CustomDate> expiries, CustomDate date) {
		if (!isGradientMode() && date != null) {
            Color color = colorsByDate.get(date);
            
            if( color == null) {
            	// Example: with four palette colours, a date at index 2 gets palette.get(2), while
            	// a date at index 5, or one absent from expiries, gets gray.
            	int index = expiries.indexOf(date);
            	if (index < 0) return Color.GRAY;
            	
				return index < palette.size() 
		        		? palette.get(index)
		        		: Color.GRAY;
            }
			
			return color;
		}
        
		return super.getColor(exclusion, expiries, date);
	}


    
    protected boolean isGradientMode() {
    	return ((TermStructureContent<?>)source.getContent() ).isGradient();
    }
    
    
    private static Map<CustomDate, Color> buildColorsByDate(TermStructureSource<?> source) {
        return Maps.putAll(Maps.newHashMap(CustomDate.PREDEFINED.size()), CustomDate.PREDEFINED, source.getColors() );
    }

    
    private static List<Color> buildPalette(TermStructureSource<?> source, int offset) {
    	List<Color> colors = source.getColors();

        return new ArrayList<Color>(colors.subList(offset, colors.size() ) );
    }
}
