/*
 * Supplies one underlying's historical and implied volatility as two table rows, "HV" and "IV",
 * over days 0 to 200. update rebuilds the models when the underlying or label changes, and creates
 * each model only when its series is enabled. getVolatilities reloads each enabled model and fills
 * its row through displayVolatilityAt using the percent setting. It then merges both states into
 * one attribute.
 */
package feature.volatilitylab.volatilityprofiletool.dataprovider;

import feature.volatilitylab.base.DataTable;
import feature.volatilitylab.base.DataTableBuilder;
import feature.volatilitylab.base.MarketDataCounter.ViewState;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

import feature.volatilitylab.volatilityprofiletool.VolatilityProfileTool;

public strictfp class ProfileVolatilityProvider implements VolatilityProvider {

	private static final String IV_KEY = "IV";
    private static final String HV_KEY = "HV";
    private final VolatilityProfileTool tool;
    private HistVolDataProvider histVol;
	private ImpVolDataProvider impVol;
    private Instrument2 underlying;
    private String label;
    private boolean histEnabled;
    private boolean impEnabled;

	static final ClientApp getSettings() {
        return ClientApp.getInstance();
    }

    public ProfileVolatilityProvider(final VolatilityProfileTool tool) {
    	this.tool = tool;
    }

    @Override
    public void update(final boolean impEnabled, final boolean histEnabled,
			final Instrument2 underlying, final String label, final Map<Instrument2, Color> colors) {
    	// The instrument is compared by identity. A change to either value destroys both models so
    	// that they are rebuilt for the new pair.
    	if (this.underlying != underlying || !Log.isEqual(this.label, label)) {
            onDeactivate();
            this.underlying = underlying;
            this.label = label;
        }
        // Stored before the early returns, so a series turned off is no longer read.
        this.histEnabled = histEnabled;
        this.impEnabled = impEnabled;
        if (Instrument2.isEmpty(underlying))
            return;
        if (!impEnabled && !histEnabled)
            return;
        // A model already created is kept while its series is disabled, so turning the series back
        // on reuses it.
        if (impEnabled && this.impVol == null) {
            this.impVol = new ImpVolDataProvider(this.tool, underlying, this.label);
        }
        if (histEnabled && this.histVol == null) {
            this.histVol = new HistVolDataProvider(underlying);
        }
    }

    @Override
    public void destroy() {
        onDeactivate();
    }

    @Override
    public DataTable<String, Integer, Double> getVolatilities() {
        // Local copies keep the null checks and the reads on the same objects for the whole call.
        final ImpVolDataProvider imp = impVol;
        final HistVolDataProvider hist = histVol;
        // Day values 0 through 200, 201 columns.
        final Integer volatilities[] = new Integer[201];
        for (int i = 0; i < volatilities.length; i++)
            volatilities[i] = i;

        // Maps each row key to the tool's key constant for that series.
        final Map keys = new HashMap<>();
        keys.put("HV", VolatilityProfileTool.histVolKey);
        keys.put("IV", VolatilityProfileTool.impVolKey);
        final DataTableBuilder result = new DataTableBuilder<>(String.class, Integer.class);
        tool.refresh();
        // Passed to displayVolatilityAt so that the values follow the percent setting.
        final boolean convert = ClientApp.getInstance().getSettings().isPercentFormat();
        // NeedMoreParams stands for a series that is disabled or has no model.
        ViewState histState = ViewState.NeedMoreParams;
        ViewState impState = ViewState.NeedMoreParams;
        if (histEnabled && hist != null) {
            histState = hist.loadData();
            if (histState == ViewState.DataLoaded) {
                for (int i = 0; i < volatilities.length; i++)
                    result.put("HV", volatilities[i], Double.valueOf(hist.displayVolatilityAt(volatilities[i].intValue(), convert)));
            }
        }
        if (impEnabled && imp != null) {
            impState = imp.loadData();
            if (impState == ViewState.DataLoaded) {
                for (int i = 0; i < volatilities.length; i++)
                    result.put("IV", volatilities[i], Double.valueOf(imp.displayVolatilityAt(volatilities[i].intValue(), convert)));
            }
        }
        final DataTable data = result.build(keys);
        // hist is non-null here, because its state only becomes DataLoaded after it was loaded.
        if (histState == ViewState.DataLoaded)
            data.setTickType("HV", hist.getTickType());
        if (impState == ViewState.DataLoaded)
            data.setTickType("IV", imp.getTickType());
        // The historical state wins unless it is NeedMoreParams. Example: historical
        // MissingMarketData with implied DataLoaded reports MissingMarketData, while a disabled
        // historical series reports the implied state.
        data.setAttribute(
            ViewState.class,
            histState == ViewState.DataLoaded ? ViewState.DataLoaded
                : histState == ViewState.NeedMoreParams ? impState : histState);
        return data;
    }

    @Override
    public void onDeactivate() {
        // Both fields are left null so that update creates fresh models next time.
        if (histVol != null) {
            histVol.destroy();
            histVol = null;
        }
        if (impVol == null)
            return;
        impVol.destroy();
        impVol = null;
    }
}
