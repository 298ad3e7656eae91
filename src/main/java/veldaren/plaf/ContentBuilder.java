package veldaren.plaf;

import veldaren.question.Question;

/**
 * Builds the content of a question list: each question added to the list is handed on to it, and
 * it learns when the list's tab becomes active.
 */
public interface ContentBuilder {

	void addQuestion(Question question);

	void onActivate();
}
