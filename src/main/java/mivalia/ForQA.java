package mivalia;

/** Marks a class kept for QA tools; its names must stay as written. */
public interface ForQA {
}
