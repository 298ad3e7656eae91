package feature.pb.data;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A portfolio builder scanner request: it keeps the position results that its listener hands it.
 */
public class ScannerRequest {
    private final List<PositionModel> results = new CopyOnWriteArrayList<PositionModel>();

    static void handleResult(ScannerRequest request, PositionModel result) {
        request.results.add(result);
    }

    public List<PositionModel> getResults() {
        return results;
    }
}
