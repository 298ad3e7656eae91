/*
 * Holds term-structure view settings on top of the date selection: gradient colouring, domain
 * mode, expiry highlighting and tooltips. Each sync method copies one group of these from another
 * content, and copyFrom joins them with the superclass copy.
 */
package app.talredor;

public abstract class TermStructureContent<T extends TermStructureContent<T>> extends DateSelectionContent<T> {

	private static final int MIN_ITEM_COUNT = 3;
	
	private boolean m_gradient = true;
    /**
     * This is initialised during construction, so createDefaultDomainMode must not rely on
     * subclass fields.
     */
    private TermStructureDomainMode m_domainMode = createDefaultDomainMode();
    private boolean m_highlightExpiry;
    private boolean m_tooltip;

    
    protected abstract TermStructureDomainMode createDefaultDomainMode();


    public boolean isGradient() {
    	return m_gradient;
    }
    
    
    public boolean isTooltip() {
    	return m_tooltip;
    }
    
    
    public boolean isHighlightExpiry() {
    	return m_highlightExpiry;
    }

    
    public TermStructureDomainMode getDomainMode() {
        return m_domainMode;
    }


    public void setGradient(boolean flag) {
    	m_gradient = flag;
    }

    
    public void setTooltip(boolean flag) {
    	m_tooltip = flag;
    }
    

    public void setHighlightExpiry(boolean flag) {
    	m_highlightExpiry = flag;
    }
    
    
    public void setDomainMode(TermStructureDomainMode m) {
        m_domainMode = m;
    }

    
    @Override
    public void restore() {
        // Example: with two items, below the minimum of three, the domain mode falls back to the
        // default before the superclass restore runs.
        if (getItemCount() < MIN_ITEM_COUNT) {
            m_domainMode = createDefaultDomainMode();
        }

        super.restore();
        update();
    }
    
    
    @Override
    public void syncColor(T source) {
        super.syncColor(source);
        // The gradient flag travels with the colours because TermStructureColorScheme reads it to
        // choose how series are coloured.
        m_gradient = source.isGradient();
    }

    
    public void syncDates(T source) {
        setDomainMode( source.getDomainMode() );
    }

    
    public void syncAll(T source) {
    	setHighlightExpiry( source.isHighlightExpiry() );
    	setTooltip( source.isTooltip() );
    }    
    
    
    @Override
    public void copyFrom(T source) {
        super.copyFrom(source);
        syncDates( source);
        syncAll( source);
    }
}
