package belvalio.event;

/**
 * Told when settings that it watches have changed.
 */
public interface ChangeListener {
	void onChanged();
}
