package feature.demo;

/**
 * Told how the download of a demo image ended: the path of the saved file, or the error.
 */
public interface ImageCallback {
    void onSuccess(String path);

    void onFailure(String error);
}
