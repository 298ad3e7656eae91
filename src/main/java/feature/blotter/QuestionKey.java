/*
 * Identifies a pending blotter question by its prompt's id and its question type. The ExecRequest
 * travels with the key but takes no part in equals or hashCode, so two keys for different requests
 * with the same prompt and type are equal and hash alike.
 */
package feature.blotter;

import feature.blotter.confirm.BlotterQuestion;

import talrenex.ExecRequest;

import veldaren.question.QuestionPrompt;

import jutils.Log;

import java.util.Objects;

class QuestionKey {
    private final QuestionPrompt question;
    private final BlotterQuestion.TYPE questionType;
    private final ExecRequest entry;

    public QuestionPrompt getQuestion() {
        return this.question;
    }

    public BlotterQuestion.TYPE getQuestionType() {
        return this.questionType;
    }

    public ExecRequest getEntry() {
        return this.entry;
    }

    public QuestionKey(QuestionPrompt question, BlotterQuestion.TYPE questionType, ExecRequest execEntry) {
        this.question = question;
        this.questionType = questionType;
        this.entry = execEntry;
    }

    @Override
    public boolean equals(Object object) {
        boolean bl = false;
        int n = BlotterController.flag();
        Object other = object;
        // With flag zero, the same instance returns true at once. Any other object must be a
        // QuestionKey whose prompt id matches under Log.equal and whose type is the identical enum
        // constant; a mismatched id stops before the type is compared.
        if (n == 0) {
            if (other == this) {
                bl = true;
                if (n == 0) {
                    return bl;
                }
            }
            other = object;
        }
        boolean isKey = other instanceof QuestionKey;
        if (n != 0) {
            return isKey;
        }
        if (isKey) {
            QuestionKey questionKey = this;
            boolean matches;
            check: {
                if (n == 0) {
                    if (!Log.equal(questionKey.question.getId(), ((QuestionKey) object).getQuestion().getId())) {
                        matches = false;
                        break check;
                    }
                    questionKey = this;
                }
                if (questionKey.questionType == ((QuestionKey) object).getQuestionType()) {
                    matches = true;
                } else {
                    matches = false;
                }
            }
            bl = matches;
        }
        isKey = bl;
        return isKey;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the two values that equals compares, which keeps equal keys in the same
        // hash bucket. The question must be non-null for getId to be called here.
        return Objects.hash(this.question.getId(), this.questionType);
    }
}
