package solleza;

/**
 * Hears the end of a DataWorker: its data set holds what it built.
 */
public interface DataWorkerCallback
{
	void onComplete();
}
