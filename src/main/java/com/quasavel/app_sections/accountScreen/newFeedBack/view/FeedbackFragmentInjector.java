/*
 * The fragment component is cast to this type in FeedbackFragmentBase.inject().
 */
package com.quasavel.app_sections.accountScreen.newFeedBack.view;

public interface FeedbackFragmentInjector {
    void injectFeedbackFragment(FeedbackFragment feedbackFragment);
}
