package twslaunch.jutils;

import java.lang.reflect.Field;

import jutils.Log;

/**
 * Reflection helpers of the developer tools.
 */
public final class SimulationMgr {
	private SimulationMgr() {
	}

	/**
	 * The declared field of that name, made accessible; null when the runtime does not open it
	 * to reflection.
	 */
	public static Field findField(Class<?> type, String name) throws NoSuchFieldException {
		Field field = type.getDeclaredField(name);
		try {
			field.setAccessible(true);
			return field;
		}
		catch (RuntimeException e) {
			Log.debug("Field " + type.getName() + "." + name + " not accessible: " + e);
			return null;
		}
	}
}
