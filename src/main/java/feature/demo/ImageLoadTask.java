package feature.demo;

/**
 * Tries a DemoImageSource's file names in order through HttpImageLoader, collecting each outcome
 * in an ImageResult. It hands the first success, or else the last error, to its callback.
 */
final class ImageLoadTask implements Runnable {
	final DemoImageSource source;
	final ImageCallback callback;

	ImageLoadTask(DemoImageSource src, ImageCallback cb) {
		source = src;
		callback = cb;
	}

	@Override
	public void run() {
		ImageResult result = new ImageResult();
		boolean z = Bar2.isActive();
		for (String filename : source.getFileNames()) {
			HttpImageLoader.loadImage(source.getBaseUrl(), filename, source.getSavePath(), result);
			// With the flag false only the first name is tried, and the outcome goes back into
			// result instead of the callback.
			if (!z) {
				break;
			}
			if (result.isSuccess()) {
				callback.onSuccess(result.getPath());
				break;
			}
		}
		if (!z) {
			result.onFailure(result.getError());
		} else if (!result.isSuccess()) {
			callback.onFailure(result.getError());
		}
	}
}
