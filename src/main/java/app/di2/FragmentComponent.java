/*
 * Declares, as the interfaces one abstract class implements, what a fragment's Hilt component must
 * expose: Hilt's fragment component type, the entry point for the fragment's view model factory,
 * the builder entry point for views created inside a fragment, and one injector per fragment type.
 * A fragment's Hilt base gets the component as an Object from its component manager and casts it
 * to its injector. BaseDialogFragment, for one, casts it to StatusFragmentInjector, listed here,
 * and calls injectStatusFragment. A new fragment that injects itself therefore needs its injector
 * added to this list.
 */
package app.di2;

import app.compounds.name.AnnouncementFragmentInjector;
import app.compounds.name.DeveloperExperienceFragmentInjector;
import app.compounds.name.FinishTypeFragmentInjector;
import app.compounds.name.PaymentMethodFragmentInjector;
import app.compounds.name.PriceLevelFragmentInjector;
import app.compounds.name.StatusFragmentInjector;
import app.registration.sheet.QuickRegistrationSheetInjector;
import emaillogin.EmailLoginFragmentComponent;
import resetpassword.ResetPasswordFragmentComponent;

import com.quasavel.app_sections.accountScreen.deleteAccount.view.DeleteAccountInjector;
import com.quasavel.app_sections.accountScreen.newFeedBack.view.FeedbackFragmentInjector;
import com.quasavel.app_sections.compoundsScreen.CompoundsTabFragment_GeneratedInjector;
import com.quasavel.app_sections.search.common.SearchActivityInjector;
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments.ContactTheSellerFragment;
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments.ContactTheSellerFragmentInjector;
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments.ProblemFragment;
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments.ProblemFragmentInjector;
import com.quasavel.newlogin.fragments.signup.view.EmailSignUpFragmentInjector;
import com.quasavel.valuationNew.myValuations.view.fragments.MyValuationsFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import di.ExploreFragmentInjector;

/**
 * Component of one fragment: its view model factory, the builder of its view components, and the
 * injectors that the fragments' Hilt bases cast it to.
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        GeneratedComponent,
        ExploreFragmentInjector,
        FeedbackFragmentInjector,
        DeleteAccountInjector,
        CompoundsTabFragment_GeneratedInjector,
        SearchActivityInjector,
        EmailSignUpFragmentInjector,
        AnnouncementFragmentInjector,
        StatusFragmentInjector,
        PriceLevelFragmentInjector,
        FinishTypeFragmentInjector,
        PaymentMethodFragmentInjector,
        DeveloperExperienceFragmentInjector,
        MyValuationsFragmentInjector,
        EmailLoginFragmentComponent,
        ResetPasswordFragmentComponent,
        QuickRegistrationSheetInjector,
        ContactTheSellerFragmentInjector,
        ProblemFragmentInjector {

    /**
     * A concrete component must implement this method as well as whatever
     * ContactTheSellerFragmentInjector declares, since all of them stay abstract in this class.
     */
    public abstract void injectContactSellerFragment(ContactTheSellerFragment contactTheSellerFragment);

    /**
     * Same arrangement as the method above, for ProblemFragment and ProblemFragmentInjector:
     * injection can be reached through this class directly or by casting to the injector.
     */
    public abstract void injectProblemFragment(ProblemFragment problemFragment);
}
