package scanner;

/**
 * The filter of a scanner template: the criteria that the template keeps (AdvancedFilter.getFilter
 * gives a copy of a filter's criteria).
 */
public class Filter extends AdvancedFilter
{
	public Filter() {
	}
}
