package di;

import com.quasavel.app_sections.exploreScreen.ui.ExploreFragment;

/**
 * ExploreFragmentBase.inject() casts the fragment component to this interface.
 */
public interface ExploreFragmentInjector {
    void injectExploreFragment(ExploreFragment exploreFragment);
}
