package feature.error;

/**
 * Accepts the API log files whose name matches the pattern, such as api.7496.Mon.log.
 */
class ApiLogFilter extends LogNameFilter
{
	ApiLogFilter(String pattern)
	{
		super(pattern);
	}
}
