/*
 * Fetches one file with an HTTP GET into a local directory, sending the local copy's modification
 * time as If-Modified-Since. downloadImage returns an error string, or null when none was
 * recorded. loadImage runs it and reports through an ImageCallback. Which branches run depends on
 * Bar2.isActive() inside downloadImage and Bar2.isReady() in loadImage.
 */
package feature.demo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import jutils.Log;
import jutils.StringUtils;

import twslaunch.jutils.ApiConnection;

public class HttpImageLoader {

    public static void loadImage(String url, String filename, String client, ImageCallback cb) {
        boolean z = Bar2.isReady();
        // With the flag false, a null error reports onSuccess with new File(client, filename)'s
        // absolute path, and any other value reports onFailure. With it true, onFailure is called
        // every time, even with a null error.
        String error = downloadImage(url, filename, client);
        if (!z) {
            if (error != null) {
                cb.onFailure(error);
                return;
            } else {
                cb.onSuccess(new File(client, filename).getAbsolutePath());
            }
        }
        if (!z) {
            return;
        }
        cb.onFailure(error);
    }

    public static String downloadImage(String baseURL, String filename, String savePath) {
        String error = null;
        boolean z = Bar2.isActive();
        try {
            // Ensures the file name is appended as a path segment: base "h/img" and "a.png" become
            // "h/img/a.png".
            if (z && !baseURL.endsWith("/")) {
                baseURL = baseURL + "/";
            }
            ApiConnection c = new ApiConnection(baseURL + filename);
            HttpURLConnection connection = c.openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("GET");
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            // savePath is joined by plain concatenation, so it needs its own trailing separator.
            // lastModified gives 0 for a missing file, which leaves the request unconditional.
            File outFile = new File(savePath + filename);
            connection.setIfModifiedSince(outFile.lastModified());
            // With the flag false the first two branches are skipped, and the third then treats a
            // 200 response as a missing file.
            if (z ? connection.getResponseCode() == HttpURLConnection.HTTP_OK : false) {
                InputStream inputStream = connection.getInputStream();
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(outFile);
                    try {
                        byte[] data = new byte[4096];
                        int cnt = inputStream.read(data);
                        // Copies in 4096-byte chunks until read returns 0 or -1.
                        while (cnt > 0) {
                            fileOutputStream.write(data, 0, cnt);
                            cnt = inputStream.read(data);
                        }
                    } finally {
                        // The nested finally blocks close both streams even when a write throws;
                        // the generic catch then turns that exception into the returned error.
                        fileOutputStream.close();
                    }
                } finally {
                    inputStream.close();
                }
                Log.info("http image loader: downloaded " + c + " to " + outFile);
            } else if (z ? connection.getResponseCode() == HttpURLConnection.HTTP_NOT_MODIFIED : false) {
                Log.info("http image loader: (not modified) " + c);
            } else if (connection.getResponseCode() == (z ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK)) {
                error = StringUtils.concat(new String[]{"http image loader: missing file ... ", filename});
                Log.error(error);
            } else {
                Log.info("http image loader: " + c + " returned http status " + connection.getResponseCode());
            }
        } catch (SocketTimeoutException e) {
            error = StringUtils.concat(new String[]{"http image loader: timeout exception ", baseURL});
            Log.error(error);
        } catch (Exception e2) {
            error = StringUtils.concat(new String[]{"http image loader: ", e2.getMessage()});
            Log.error(error);
        }
        // Null also comes back for 304 and for any status that is only logged, such as a server
        // error.
        return error;
    }
}
