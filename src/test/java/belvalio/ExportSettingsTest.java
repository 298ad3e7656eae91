package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;

import talrenex.ExecTableColumnCollection;

/** Exporting the id switches the export to the custom type and its columns. */
class ExportSettingsTest {

    @Test
    void idExportTakesTheCustomColumnsOnTheFirstInit() {
        ClientApp.create().register(Settings.class, new Settings());
        ExportSettings settings = new ExportSettings();
        settings.setExportId(true);

        settings.initDefaults();

        assertEquals(ExportType.CUSTOM, settings.getExportType());
        assertEquals(ExecTableColumnCollection.WinType.EXPORT_CUSTOM, settings.getExecExportColumnMgr().getWinType());
    }
}
