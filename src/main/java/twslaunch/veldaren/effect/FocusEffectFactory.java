package twslaunch.veldaren.effect;

/**
 * Makes the focus effects of a look; the look puts one in its defaults under
 * {@value #KEY}.
 */
public class FocusEffectFactory {
	public static final String KEY = "FloatingFocus.effectFactory";

	public FocusEffect create() {
		return new FocusEffect();
	}
}
