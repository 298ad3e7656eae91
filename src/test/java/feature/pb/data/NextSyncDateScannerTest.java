package feature.pb.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

import belvalio.ScannerContent;
import jutils.async.AsyncCallback;
import scanner.Contract;
import scanner.ScanResponse;

class NextSyncDateScannerTest
{
    private Date value;
    private Throwable error;

    private final AsyncCallback<Date> callback = new AsyncCallback<Date>() {
        @Override
        public void onValue(Date date) {
            value = date;
        }

        @Override
        public void onError(Throwable t) {
            error = t;
        }
    };

    private static ScanResponse response(String markerText)
    {
        ScanResponse response = new ScanResponse();
        Contract marker = new Contract();
        marker.setText(markerText);
        response.contractList().add(marker);
        Contract stock = new Contract();
        stock.setConid(8314);
        response.contractList().add(stock);
        return response;
    }

    @Test
    void syncDateRowGivesTheNextSyncDate() throws Exception
    {
        NextSyncDateScanner scanner = new NextSyncDateScanner(PortfolioBuilderApp.getInstance(), new ScannerContent(), callback);
        scanner.processResponse(response("20261231"));
        scanner.onScanComplete(null);
        assertEquals(ModelSync.getSyncDateFormat().parse("20261231"), value);
        assertNull(error);
        assertTrue(scanner.isFinished());
    }

    @Test
    void unparsableSyncDateIsAnError()
    {
        NextSyncDateScanner scanner = new NextSyncDateScanner(PortfolioBuilderApp.getInstance(), new ScannerContent(), callback);
        scanner.processResponse(response("next week"));
        scanner.onScanComplete(null);
        assertNull(value);
        assertTrue(error.getMessage().contains("next week"));
    }
}
