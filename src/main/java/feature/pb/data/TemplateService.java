package feature.pb.data;

import java.util.Optional;

import jutils.async.AsyncTask;

/**
 * Adds templates to the library: the task ends once the library holds the template.
 */
public class TemplateService {
	private final TemplateLibrary library;

	public TemplateService(TemplateLibrary library) {
		this.library = library;
	}

	public AsyncTask<BacktestingToolTemplate, Boolean> addToLibrary(BacktestingToolTemplate template) {
		return new AsyncTask<BacktestingToolTemplate, Boolean>(template, null) {
			@Override
			protected void onStart() {
				library.add(subject, TemplateService.this);
			}

			@Override
			protected void onStop() {
			}

			@Override
			protected Optional<Boolean> currentValue() {
				return library.contains(subject) ? Optional.of(Boolean.TRUE) : Optional.<Boolean>empty();
			}

			@Override
			protected boolean onValue(Boolean value) {
				return value.booleanValue();
			}
		};
	}
}
