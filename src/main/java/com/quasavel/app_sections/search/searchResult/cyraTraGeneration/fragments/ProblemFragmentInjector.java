package com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments;

/**
 * The component returned by ProblemFragmentBase.generatedComponent() must implement this, or the
 * cast in inject() fails.
 */
public interface ProblemFragmentInjector {
    void injectProblemFragment(ProblemFragment problemFragment);
}
