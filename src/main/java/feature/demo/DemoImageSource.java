package feature.demo;

import java.util.List;

/**
 * Where the images of a demo come from: the base URL, the names of the files to try in order,
 * and the folder (ending with a separator) they are saved in.
 */
final class DemoImageSource {
    private final String baseUrl;
    private final List<String> fileNames;
    private final String savePath;

    DemoImageSource(String baseUrl, List<String> fileNames, String savePath) {
        this.baseUrl = baseUrl;
        this.fileNames = fileNames;
        this.savePath = savePath;
    }

    String getBaseUrl() {
        return baseUrl;
    }

    List<String> getFileNames() {
        return fileNames;
    }

    String getSavePath() {
        return savePath;
    }
}
