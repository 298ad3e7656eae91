package feature.demo;

/**
 * Keeps the outcome of the last image download: the saved file's path on success, else the error.
 */
final class ImageResult implements ImageCallback {
    private String path;
    private String error;

    @Override
    public void onSuccess(String path) {
        this.path = path;
        this.error = null;
    }

    @Override
    public void onFailure(String error) {
        this.path = null;
        this.error = error;
    }

    boolean isSuccess() {
        return path != null;
    }

    String getPath() {
        return path;
    }

    String getError() {
        return error;
    }
}
