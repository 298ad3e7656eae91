package talrenex;

import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * Execution reports for the tests, each of a source whose getters of the names given answer their
 * values, every other one its type's empty value.
 */
public final class ExecReports
{
	private ExecReports() {
	}

	/** A report of such a source, updated from it. */
	public static ExecReportElement report(Map<String, Object> answers) {
		ExecSource source = (ExecSource) Proxy.newProxyInstance(ExecSource.class.getClassLoader(),
				new Class<?>[] { ExecSource.class }, (proxy, method, args) -> {
					if (answers.containsKey(method.getName())) {
						return answers.get(method.getName());
					}
					Class<?> type = method.getReturnType();
					if (type == String.class) {
						return "";
					}
					if (type == boolean.class) {
						return false;
					}
					if (type == char.class) {
						return (char) 0;
					}
					if (type.isEnum()) {
						return type.getEnumConstants()[0];
					}
					if (type == double.class) {
						return 0d;
					}
					if (type == long.class) {
						return 0L;
					}
					if (type == int.class) {
						return 0;
					}
					return null;
				});
		ExecReportElement report = new ExecReportElement(source);
		report.update(source);
		return report;
	}
}
