package app.di2;

import app.compounds.name.AnnouncementFragmentInjector;
import app.compounds.name.DeveloperExperienceFragmentInjector;
import app.compounds.name.FinishTypeFragmentInjector;
import app.compounds.name.PaymentMethodFragmentInjector;
import app.compounds.name.PriceLevelFragmentInjector;
import app.compounds.name.StatusFragmentInjector;
import app.registration.sheet.QuickRegistrationSheet;

import com.quasavel.app_sections.accountScreen.deleteAccount.view.DeleteAccountInjector;
import com.quasavel.app_sections.accountScreen.newFeedBack.view.FeedbackFragmentInjector;
import com.quasavel.app_sections.compoundsScreen.CompoundsTabFragment_GeneratedInjector;
import com.quasavel.app_sections.search.common.SearchActivityInjector;
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments.ContactTheSellerFragment;
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments.ProblemFragment;
import com.quasavel.newlogin.fragments.login.view.EmailLoginFragment;
import com.quasavel.newlogin.fragments.reset_password.ResetPasswordFragment;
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
        MyValuationsFragmentInjector {

    public abstract void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment);

    public abstract void injectEmailLoginFragment(EmailLoginFragment emailLoginFragment);

    public abstract void injectQuickRegistrationSheet(QuickRegistrationSheet quickRegistrationSheet);

    public abstract void injectContactSellerFragment(ContactTheSellerFragment contactTheSellerFragment);

    public abstract void injectProblemFragment(ProblemFragment problemFragment);
}
