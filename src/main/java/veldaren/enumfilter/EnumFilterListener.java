package veldaren.enumfilter;

/**
 * Told when the values an EnumFilter shows change.
 */
public interface EnumFilterListener {

	void filterChanged();
}
