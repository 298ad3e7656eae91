/*
 * Edits the start and end times of a VWAP order, with a start picker that can read Soonest and an
 * end field in the HH:mm zzzz pattern. refresh copies the times from the order. load decides
 * availability from the entry's selected type and the order rules, then seeds or clears the
 * fields. validateFields rejects a start after the end, and save writes both times and a time mode
 * back only while both fields are enabled.
 */
package trader.order.entry;

import java.awt.GridBagLayout;
import java.util.Date;

import javax.swing.JPanel;

import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;

import jclient.OpenOrder;

import jibtypes.OrderType;

import jutils.CalendarWrapper;

import ji18n.Language;

import trader.common.TraderException;
import trader.common.composite.ComponentElement;

public class VwapTimesPanel extends ComponentFeaturePanel {

    public final static ComponentElement vwap = new ComponentElement("vwap", Language.getString("Start_End_Times"), Language.getString("VWAP"));

    private feature.date.TimeField startTime;
    private feature.date.TimeField endTime;

    VwapTimesPanel(OrderPanelHost o) {
        super(o, vwap);

        startTime = new SoonestTimePicker();
        endTime = new feature.date.PatternTimeField("HH:mm zzzz");

        JPanel p = getContentPanel();
        p.setLayout(new GridBagLayout());

        add("Start_Time", startTime.getComponent());
        add("End_Time", endTime.getComponent());
    }

    @Override
    protected FeatureKey [] getSelectors() {
        return new FeatureKey[] {FeatureFlags.VWAP_TIMES};
    }

    @Override
    public void refresh() {
        // A start time code of 0 is shown as Soonest instead of a clock time.
        if (getOrder().getStartTimeCode() == 0)
            startTime.setText("Soonest");
        else {
            startTime.setText(getOrder().getStartTime());
            startTime.refreshDisplay();
        }

        if (getOrder().getEndTime() != null) {
            CalendarWrapper cal = (getOrder().getTiming().getEndCalendar());
            endTime.setCalendar(cal);
        } else
            endTime.setDate((Date) null);

        // The end field is hidden unless the VWAP_TIMES feature is selected or the panel is built
        // in.
        endTime.getComponent().setVisible(getOrderEntry().getFeatureSelector()
                               .isSelected(FeatureFlags.VWAP_TIMES) ||
        		isBuiltin());
    }

    @Override
    public void load(int operation) {
        boolean isVwap = getOrderType().equals(OrderType.VWAP);
        // The end time also needs the rules to allow it, so a VWAP entry can offer a start time
        // but no end time.
        boolean show = isVwap && getOrderRules().allowsEndTime(getOrderType() == OrderType.VWAP);

        setComponentAvailable(startTime.getComponent(), isVwap);
        setComponentAvailable(endTime.getComponent(), show);

        if (getOrderType() == OrderType.VWAP) {
            // The entry's type is VWAP but the stored order is not, so there are no times to copy
            // and the start falls back to Soonest.
            if (getOrder().getOrderType() != OrderType.VWAP) {
                startTime.setText("Soonest");
            } else {
                startTime.setText(getOrder().getStartTime());
                endTime.setCalendar(getOrder().getTiming().getEndCalendar());
            }
        } else {
            startTime.setText("");
            endTime
                .setText("");
        }

        // The panel stays available while either field is. For a non-VWAP type both flags are
        // false, so the panel is switched off.
        this.setComponentAvailable(this, isVwap || show);
    }

    @Override
    public void validateFields() throws TraderException {
        CalendarWrapper start = startTime.isEnabled() ? startTime.getCalendar() :
            null;
        CalendarWrapper end = endTime.isEnabled() ? endTime.getCalendar() : null;

        // Nothing is compared unless both fields are enabled and both return a calendar. For
        // example, a start of 10:00 and an end of 09:30 throws, with the error tied to the end
        // field, while equal times pass.
        if ((start == null) || (end == null))
            return;

        if (start.getTimeInMillis() > end.getTimeInMillis()) {
            throw TraderException.forField("Warn_Start_After_End_Time", endTime);
        }
    }

    @Override
    public void save() throws TraderException, OrderEntryException {
        // Saving is skipped unless both fields are enabled, so the order keeps its previous start,
        // end and time mode when either field is off.
        if (!startTime.isEnabled() || !endTime.isEnabled()) {
            return;
        }

        OpenOrder o = getOrder();
        o.setStartTime(startTime.getTimeText());

        CalendarWrapper endTimeCal = endTime.getCalendar();
        o.setEndTime(new jutils.CalendarValue(endTimeCal));
        o.setTimeMode(endTimeCal == null ? '0' : '6');

    }
}
