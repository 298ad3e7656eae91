package app.talredor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

import app.gui.EnumChoicePanel;

import belvalio.ContentCopySettings;

import feature.volatilitylab.base.CustomDate;

import jclient.ClientApp;

import jutils.CalendarWrapper;

import trader.tab.TabEvent;
import trader.tab.Tabable;

class TermStructureContextTest {

    /** A content whose dates may not lie after today. */
    static final class Content extends TermStructureContent<Content> {
        @Override
        protected TermStructureDomainMode createDefaultDomainMode() {
            return TermStructureDomainMode.DAYS;
        }

        @Override
        protected boolean validateDates(List<CustomDate> dates) {
            long now = System.currentTimeMillis();
            return dates.removeIf(d -> !d.isRelative() && d.getDate().getTimeInMillis() > now);
        }

        @Override
        public void restoreTabState(int i, TabEvent tabEvent) {
        }

        @Override
        public void restoreState(Tabable tab) {
        }

        @Override
        public void initContent() {
        }

        @Override
        public boolean isCustomizable() {
            return false;
        }

        @Override
        public ContentCopySettings getCopySettings() {
            return null;
        }
    }

    @Test
    void domainModeChosenInSettingsReachesContentAndAxis() {
        Content content = new Content();
        TermStructureSource<Content> context = new TermStructureSource<>(content, Collections.nCopies(12, Color.RED));
        TermStructureAxis axis = new TermStructureAxis(context);
        assertEquals(TermStructureDomainMode.DAYS.axisLabel(), axis.getLabel());

        SettingsTabPanel settings = new SettingsTabPanel(context);
        EnumChoicePanel<?> modes = (EnumChoicePanel<?>) settings.getComponent(1);
        ((JRadioButton) modes.getComponent(TermStructureDomainMode.DATES.ordinal())).setSelected(true);
        settings.onOK();

        assertEquals(TermStructureDomainMode.DATES, content.getDomainMode());
        assertEquals(TermStructureDomainMode.DATES.axisLabel(), axis.getLabel());
        axis.destroy();
        settings.destroy();
    }

    @Test
    void anUnreadableExpiryGetsNoTickAndTheOthersStillDo() {
        ClientApp.create();
        TermStructureSource<Content> context = new TermStructureSource<>(new Content(), Collections.nCopies(12, Color.RED));
        TermStructureAxis axis = new TermStructureAxis(context);
        axis.onEvent(TermStructureDomainMode.DATETIME);

        axis.onEvent(new ExpiryIndex(Set.of("20270115", "bad")));

        assertEquals(1, axis.refreshTicksHorizontal(null, null, null).size());
        axis.destroy();
    }

    @Test
    void dateChangeSyncsLinkedContentAndControllerRejectsFutureDays() {
        Content owner = new Content();
        Content linked = new Content();
        owner.setDomainMode(TermStructureDomainMode.DATES);
        TermStructureController<Content> controller = new TermStructureController<>(owner);
        controller.addListener(new TermStructureSelectionListener<>(controller, linked));

        controller.notifyChanged();
        assertEquals(TermStructureDomainMode.DATES, linked.getDomainMode());

        Calendar future = Calendar.getInstance();
        future.add(Calendar.DAY_OF_MONTH, 10);
        assertFalse(controller.accept(new CalendarWrapper(future.getTimeInMillis())));
        assertTrue(controller.accept(new CalendarWrapper(System.currentTimeMillis() - 86_400_000L * 3)));
    }
}
