package com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments;

/**
 * The component returned by Hilt_ContactTheSellerFragment.generatedComponent() must implement
 * this, or the cast in inject() fails.
 */
public interface ContactTheSellerFragmentInjector {
    void injectContactSellerFragment(ContactTheSellerFragment contactTheSellerFragment);
}
