package feature.pb.data;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A portfolio builder scanner request: it keeps the position results that its listener hands it.
 */
public class ScannerRequest {
    private final List<PositionResult> results = new CopyOnWriteArrayList<PositionResult>();

    static void handleResult(ScannerRequest request, PositionResult result) {
        request.results.add(result);
    }

    public List<PositionResult> getResults() {
        return results;
    }
}
