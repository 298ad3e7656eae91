package trader.common;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.file.Files;

import twslaunch.jutils.ApiConnection;

/**
 * Sends a diagnostics bundle to the diagnostics service by HTTP POST: the zip file is the body,
 * the target and destination travel as request headers.
 */
public final class DiagnosticsUploader {
    static final String TARGET_HEADER = "X-Diagnostics-Target";
    static final String DESTINATION_HEADER = "X-Diagnostics-Destination";

    private DiagnosticsUploader() {
    }

    /**
     * @param target what the bundle is about
     * @param zipFile the bundle
     * @param connection the address of the diagnostics service
     * @param dest where the service files the bundle
     * @throws IOException when the bundle cannot be read or the service does not take it
     */
    public static void upload(String target, File zipFile, ApiConnection connection, String dest) throws IOException {
        HttpURLConnection http = connection.openConnection();
        try {
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/zip");
            if (target != null) {
                http.setRequestProperty(TARGET_HEADER, target);
            }
            if (dest != null) {
                http.setRequestProperty(DESTINATION_HEADER, dest);
            }
            http.setFixedLengthStreamingMode(zipFile.length());
            try (OutputStream out = http.getOutputStream()) {
                Files.copy(zipFile.toPath(), out);
            }
            int status = http.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("Diagnostics upload to " + connection + " refused: " + status + " "
                                      + http.getResponseMessage());
            }
        } finally {
            http.disconnect();
        }
    }
}
