package ia.opttermstruct;

import app.talredor.TermStructureContent;
import app.talredor.TermStructureDomainMode;

import feature.volatilitylab.base.CustomDate;

import java.util.List;
import java.util.Objects;

import jclient.Instrument2;

import belvalio.ContentCopySettings;

import trader.configuration.data.ArQuoteElements;

/**
 * The content of a term-structure window: the quote type whose implied volatilities it shows over
 * the expiries, and the dates it compares.
 */
public class OptTermContent extends TermStructureContent<OptTermContent> {

    /**
     * Applies the configuration stored in the persistent settings.
     * @return this content
     */
    public OptTermContent applyConfig(OptTermConfig config) {
        selectQuoteType(config.getQuoteType());
        return this;
    }

    /**
     * @return {@code true} if the selected quote elements changed
     */
    public boolean selectQuoteType(Instrument2 type) {
        ArQuoteElements elements = ia.optmodview.model.Constraints.createQuoteElement(type);
        if (Objects.equals(elements, getQuoteElements())) {
            return false;
        }
        setQuoteElements(elements);
        return true;
    }

    /** The expiries are spread by their days to expiry. */
    @Override
    protected TermStructureDomainMode createDefaultDomainMode() {
        return TermStructureDomainMode.DAYS;
    }

    /** The underlying whose options' volatilities the window shows; NONE without one. */
    public Instrument2 getUnderlying() {
        return hasNoQuoteElements() ? Instrument2.NONE : getQuoteElements().get(0).getInstrument();
    }

    @Override
    protected boolean validateDates(List<CustomDate> dates) {
        return Constraints.validate(dates);
    }

    @Override
    public ContentCopySettings getCopySettings() {
        return ContentCopySettings.forFactory(getApp().getAppFactory().getTermStructureFactory());
    }
}
