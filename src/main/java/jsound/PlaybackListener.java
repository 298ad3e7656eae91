package jsound;

/** Is told when a sound starts or stops playing, to show the new state. */
public interface PlaybackListener {

	void refresh();
}
