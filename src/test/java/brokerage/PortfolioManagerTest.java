package brokerage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import com.ib.jolt.ref.contract.ContractID;

import jclient.ClientApp;

import org.junit.jupiter.api.Test;

class PortfolioManagerTest {

    @Test
    void aWhatIfPortfolioSavedToItsFileLoadsBackWithItsPositionsAndItsRiskModel() throws Exception {
        ClientApp.create();
        PortfolioManager manager = AppContext.getInstance().getPortfolioManager();
        Combo saved = manager.createPortfolio("WhatIf-PMT");
        saved.addEntry(new PriceUtils(4711, 25));
        saved.getExcludedPositions().add(new ContractID(4712));
        File file = Files.createTempFile("pmt", "." + PortfolioFileFilter.getPortfolioFileName()).toFile();
        file.deleteOnExit();
        manager.savePortfolioTo(saved, file);

        Combo loaded = manager.loadPortfolioFile(file, "Loaded-PMT");
        manager.loadPortfolio(loaded, PortfolioFileWriter.read(file));

        assertSame(loaded, manager.findPortfolio("Loaded-PMT"));
        assertEquals(25, loaded.getEntry(new ContractID(4711)).getQuantity(), 1e-9);
        assertTrue(loaded.getExcludedPositions().contains(new ContractID(4712)));
        PortfolioRiskModel model = AppContext.getInstance().getJalvaTraHub().findModel(loaded);
        assertNotNull(model.getSnapshot().getPosition(new ContractID(4711)));
        assertEquals(1, AppContext.getInstance().getPortfolioStore().getPositionCount("Loaded-PMT"));

        manager.removePortfolio("Loaded-PMT");
        manager.removePortfolio("WhatIf-PMT");
        assertNull(manager.getPortfolio("Loaded-PMT"));
    }
}
