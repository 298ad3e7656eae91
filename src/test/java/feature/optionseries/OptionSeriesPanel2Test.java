package feature.optionseries;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import belvalio.Settings;

import feature.optionchain.OptionChainContent;
import feature.optionseries.selector.OptionSelectorSidecar;
import feature.spreadbuilder.SpreadBuilder;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.OrderFormatter;
import jfix.SecurityType;

import org.junit.jupiter.api.Test;

import trader.qx.SelectMenuParams;

import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarContainer;
import veldaren.sidecar.SidecarType;

class OptionSeriesPanel2Test {
    private OptionSeriesPanel2 panel;

    private void open() throws Exception {
        ClientApp.create().register(Settings.class, new Settings());
        SwingUtilities.invokeAndWait(() -> panel = new OptionSeriesPanel2(new OptionChainContent()));
    }

    @Test
    void aLinkedSpreadBuilderLoadsItsChainTakesLegsAndIsDisposedWithThePanel() throws Exception {
        open();
        final Instrument2 underlying = new Instrument2(8101, "OSP", SecurityType.STOCK, "SMART", "USD");
        final Instrument2 call = new Instrument2(8102, "OSP", SecurityType.OPTION, "SMART", "USD");
        final SpreadBuilder builder = new SpreadBuilder(panel);
        builder.setUnderlying(underlying);
        final boolean[] loaded = new boolean[1];
        SwingUtilities.invokeAndWait(() -> panel.linkSpreadBuilder(builder, true, () -> loaded[0] = true));

        assertTrue(loaded[0]);
        assertSame(underlying, panel.getInstrument());
        assertSame(underlying, panel.getOptionSeriesView().getInstrument());
        assertTrue(panel.getOptionSeriesView().isLinked());
        panel.addToSpreadBuilder(call, OrderFormatter.BUY, null);
        assertSame(OrderFormatter.BUY, panel.getOrderFormatter(call));
        assertFalse(builder.isDisposable());

        SwingUtilities.invokeAndWait(() -> panel.destroy());
        assertFalse(panel.hasSpreadBuilder());
        assertFalse(panel.getOptionSeriesView().isLinked());
        assertTrue(builder.isDisposable());
        assertSame(OrderFormatter.NONE, builder.getOrderFormatter(call));
    }

    @Test
    void theSelectMenuOpensTheOptionSelectorInItsContainerAndClosingItClearsThePanel() throws Exception {
        open();
        final Map<SidecarType, Sidecar> sidecars = new EnumMap<SidecarType, Sidecar>(SidecarType.class);
        final SidecarContainer container = new SidecarContainer() {
            @Override
            public Sidecar getSidecar(final SidecarType type) {
                return sidecars.get(type);
            }

            @Override
            public void addSidecar(final SidecarType type, final Sidecar sidecar) {
                sidecars.put(type, sidecar);
            }

            @Override
            public void removeSidecar(final Sidecar sidecar) {
                sidecars.values().remove(sidecar);
            }
        };
        panel.openSelectMenuForParams(new SelectMenuParams(container, null, null, null, null), null, null);
        for (int i = 0; i < 50 && sidecars.isEmpty(); i++) {
            Thread.sleep(20);
            SwingUtilities.invokeAndWait(() -> { });
        }

        final Sidecar selector = container.getSidecar(SidecarType.OPTION_SELECTOR);
        assertTrue(selector instanceof OptionSelectorSidecar);
        assertTrue(panel.hasSelectorPanel());
        assertNotNull(panel.getSelectorPanel());
        assertTrue(panel.hasOpenSidecar());

        SwingUtilities.invokeAndWait(() -> ((OptionSelectorSidecar) selector).onCloseWindow());
        assertTrue(sidecars.isEmpty());
        assertFalse(panel.hasSelectorPanel());
    }
}
