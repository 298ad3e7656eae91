package mivalia;

/** A list of settings items of several classes, each read by its element's class name. */
@SuppressWarnings("rawtypes")
public interface FlexibleListOfXmlables extends ListOfXmlables {

	/** The classes the items may have. */
	Class[] getItemClasses();

	/** Adds the item at the row and returns its index. */
	int addAt(int rowNum, Object obj);

	/** Adds the item at the end and returns its index. */
	int addItem(Object obj);

	/** The number of items. */
	int size3();

	/** Items are resolved in the package of the first item class. */
	@Override
	default String getPackageName() {
		Class[] classes = getItemClasses();
		return classes == null || classes.length == 0 || classes[0].getPackage() == null ? null : classes[0].getPackage().getName();
	}
}
