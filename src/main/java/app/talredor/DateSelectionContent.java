package app.talredor;

import com.ib.jolt.util.MoreCollections;

import feature.volatilitylab.base.CustomDate;
import feature.volatilitylab.base.CustomDaysContent;

import java.util.List;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ConstantChartColor;

import veldaren.wintab.WintabECContextContent;

import trader.tab.TabEvent;

public abstract class DateSelectionContent<T extends DateSelectionContent<T>>
	extends WintabECContextContent
	implements DateContent<T> {

    /**
     * Both fields are created lazily by their getters, so those getters never return null.
     */
    private CustomDaysContent m_dates;
    private AdjustableChartColor m_baseColor;

    @Override
    public void setDates(CustomDaysContent dates) {
        m_dates = dates;
    }

    @Override
    public void onTabEvent(int notifyType, TabEvent event) {
    }

    protected abstract boolean validateDates(List<CustomDate> dates);

    @Override
    public void initialize() {
        // Dates are normalized and validated before the base class initializes, so it sees them in
        // their corrected form.
        refreshDates(getDates());
        super.initialize();
    }
    
    @Override
    public AdjustableChartColor getBaseColor() {
        AdjustableChartColor baseColor = m_baseColor;

        if (baseColor == null) {
            m_baseColor = baseColor = new AdjustableChartColor(ConstantChartColor.DEFAULT_BASE);
        }

        return baseColor;
    }

    @Override
    public CustomDaysContent getDates() {
        CustomDaysContent dates = m_dates;
        if (dates == null) {
            m_dates = new CustomDaysContent();
            m_dates.normalize();
            dates = m_dates;
        }
        return dates;
    }

    /** Restores the stored dates in their corrected form. */
    public void restore() {
        refreshDates(getDates());
    }

    /** Creates what the content keeps lazily, so that its views read set values. */
    public void update() {
        getDates();
        getBaseColor();
    }

    /** The number of selected (custom) dates, whose series are drawn. */
    public int getItemCount() {
        return MoreCollections.size(getDates().getCustomDates());
    }

    /** Copies the dates and the base colour of the source. */
    public void copyFrom(T source) {
        getDates().copyFrom(source.getDates());
        getBaseColor().setColor(source.getBaseColor().getColor());
    }

    public void syncColor(T base) {
        getBaseColor().setColor(base.getBaseColor().getColor());
    }

    public void syncDates(T base) {
        // A base with no custom dates leaves this content's dates untouched rather than clearing
        // them.
        int count = MoreCollections.size(base.getDates().getCustomDates());
        if (count > 0) {
            getDates().copyFrom(base.getDates());
        }
    }

    public void syncAll(T base) {
    	syncDates(base);
    	syncColor(base);
    }

    protected void refreshDates(CustomDaysContent dates){
    	dates.normalize();
        // The non-short-circuit |= validates both lists even when the first reports true. A second
        // normalize runs only if either call returned true.
        boolean dirty = validateDates(dates.getCustomDates());
        dirty |= validateDates(dates.getStandardDates());
        if (dirty) {
            dates.normalize();
        }
    }

    /** A restored tab shows the stored dates in their corrected form. */
    @Override
    public void restoreState(trader.tab.Tabable tab) {
        restore();
    }

    @Override
    public void restoreTabState(int index, TabEvent event) {
        restore();
    }

    /** Prepares what the content keeps lazily, so that its window reads set values. */
    @Override
    public void initContent() {
        update();
    }

    /** The content's settings may be changed by the user. */
    @Override
    public boolean isCustomizable() {
        return true;
    }

    /** Starts the dates over: the default dates, normalized. */
    public void resetSettings() {
        m_dates = null;
        getDates();
    }

    /** The client the content's window belongs to. */
    public jclient.ClientApp getApp() {
        return jclient.ClientApp.getInstance();
    }

    /** True while no quote element is selected. */
    public boolean hasNoQuoteElements() {
        return getQuoteElements() == null || getQuoteElements().isEmpty();
    }

    /** The selected (custom) dates, whose series are drawn. */
    public DateSelection getDateSelection() {
        return new DateSelection();
    }

    /** The content's selected dates, read and replaced as one list. */
    public class DateSelection {
        public List<CustomDate> getDates() {
            return DateSelectionContent.this.getDates().getCustomDates();
        }

        public void setDates(List<CustomDate> dates) {
            List<CustomDate> selected = DateSelectionContent.this.getDates().getCustomDates();
            selected.clear();
            selected.addAll(dates);
        }
    }

    private static int sharedState;

    public static void setSharedState(int value){
    	sharedState = value;
    }

    public static int getSharedState(){
    	return sharedState;
    }

    static {
    	int state = computeFlag();
		if (state != 0){
			setSharedState(68);
		}
    }

	// Returns 70 while the shared state is unset, 0 otherwise.
	public static int computeFlag() {
		if (getSharedState() == 0) {
			return 70;
		}
		return 0;
	}

}
