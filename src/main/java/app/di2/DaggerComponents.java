/*
 * Wires the app's object graph as a tree of nested components: an application component at the
 * root, an activity-retained component under it, and activity, fragment, view, view-model and
 * service components below those. Each child component is made by a small builder that carries the
 * parent components and checks its required runtime input before building. Objects are made by
 * id-keyed SwitchingProvider classes, and wrapping one in DoubleCheck turns it into a single
 * instance per component. View models are exposed as a map from class name to provider, paired
 * with a key set that Hilt's default view-model factories consult.
 */
package app.di2;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.account.delete.DeleteAccountUseCase;
import app.account.delete.DeleteAccountUseCaseImpl;
import app.account.keys.DeleteAccountKeyBinding;
import app.analytics3.EventTracker;
import app.analytics3.LeadEventTracker;
import app.auth2.AuthService;
import app.auth2.EmailAuthService;
import app.compoundunits.CompoundUnitsKeyBinding;
import app.compounds.details.CompoundRepository;
import app.compounds.details.CompoundRepositoryImpl;
import app.compounds.details.ProjectDetailsKeyBinding;
import app.compounds.name.CompoundNameFragment;
import app.compounds.name.DeveloperExperienceFragment;
import app.compounds.name.FinishTypeFragment;
import app.compounds.name.PaymentMethodFragment;
import app.compounds.name.PriceLevelFragment;
import app.compounds.name.StatusFragment;
import app.compounds.projects.ProjectDetailsDataSource;
import app.compounds.projects.ProjectDetailsDataSourceImpl;
import app.compounds.projects.ProjectUnitsDataSource;
import app.compounds.projects.ProjectUnitsDataSourceImpl;
import app.compounds.projects2.ProjectDetailsSource;
import app.compounds.projects2.ProjectDetailsSourceImpl;
import app.compounds.projects2.RentUnitsSource;
import app.compounds.projects2.RentUnitsSourceImpl;
import app.compounds.projects2.ResaleUnitsSource;
import app.compounds.projects2.ResaleUnitsSourceImpl;
import app.compounds.sort.SortItemProvider;
import app.compounds.sort.SortItemSource;
import app.compounds.sort.SortKeyResolver;
import app.di.ProvideClientProvider;
import app.di.ProvideParametersInterceptorProvider;
import app.di.ProvideRequesterProvider;
import app.di.ProvideRetrofitProvider;
import app.di.ProvideTokenInterceptorProvider;
import app.error.ErrorMessageResolver;
import app.error.ErrorMessageSource;
import app.lanriria.data.LanriRiaRepository;
import app.lanriria.data.LanriRiaRepositoryImpl;
import app.lanriria.domain.LanriRiaUseCase;
import app.lanriria.domain.LanriRiaUseCaseImpl;
import app.lanriria.keys.ValuationLocationKeyBinding;
import app.lanriria.remote.LanriRiaRemoteSource;
import app.lanriria.remote.LanriRiaRemoteSourceImpl;
import app.explore.ApolloClientInitializer;
import app.explore.ClientInitializer;
import app.explore.ExploreKeyBinding;
import data.source.DataSource2;
import data.source.RepositoryDataSource;
import feedback.viewmodel.FeedbackViewModelKey;
import app.feedback.data.FeedbackRepositoryContract;
import app.repository.CacheRepository;
import app.repository.FilterDataStore;
import app.filter2.ProjectFilterOptions;
import app.filter2.ProjectFilterSource;
import topsellers.data.TopSellersRepository;
import topsellers.data.TopSellersRepositoryContract;
import topsellers.data.TopSellersDataStore;
import topsellers.data2.TopSellersLocalDataSource;
import listing.actions.ListingNavigator;
import listing.actions.NavigationHandler;
import listing.actions.ListingRatingRepositoryImpl;
import listing.actions.ListingRatingRepository;
import cyratra.viewmodel.CyraTraGenerationAnalyticsViewModelKey;
import cyratra.viewmodel.CyraTraGenerationViewModelKey;
import app.validation2.CredentialValidator;
import app.login.LoginFormValidator;
import app.login.keys.EmailLoginKeyBinding;
import app.mapview.MapViewDataSource;
import app.mapview.MapViewRepository;
import app.mapview.source.MapViewListingDataSource;
import app.mapview.source.MapViewListingDataSourceImpl;
import app.maps.MapListingFetcher;
import app.maps.MapListingFetcherImpl;
import app.maps.keys.MapKeyBinding;
import app.maps.keys.MapViewKeyBinding;
import app.myvaluations.data.UserValuationsRepository;
import app.myvaluations.data.UserValuationsRepositoryImpl;
import app.myvaluations.domain.UserValuationsUseCase;
import app.myvaluations.domain.UserValuationsUseCaseImpl;
import app.myvaluations.keys.MyValuationsKeyBinding;
import app.network2.NetworkRequester;
import app.network2.ParametersInterceptor;
import app.network2.TokenInterceptor;
import newproject.viewmodel.NewProjectDetailsViewModelKeyBinding;
import app.projectdetails.ProjectDetailsRepository;
import app.projects.CompoundSearchContract;
import app.projects.CompoundSearchLoader;
import app.projects.ProjectsKeyBinding;
import app.rating.ListingExperienceModule;
import app.registration.keys.QuickRegistrationKeyBinding;
import app.registration.sheet.QuickRegistrationSheet;
import app.resetpassword.ResetPasswordKeyBinding;
import app.search.SearchResultKeyBinding;
import app.sections.search.SectionsSearchResultKeyBinding;
import auth.validation.FormValidator;
import auth.validation.FormValidatorContract;
import app.signup.keys.EmailSignUpKeyBinding;
import app.validation.EmailValidator;
import app.validation.EmailValidatorImpl;
import app.validation.PasswordValidator;
import app.validation.PasswordValidatorImpl;
import app.validation.PhoneNumberValidator;
import app.validation.PhoneNumberValidatorImpl;
import app.validation.RepeatedPasswordValidator;
import app.validation.RepeatedPasswordValidatorImpl;
import app.validation.UsernameValidator;
import app.validation.UsernameValidatorImpl;
import app.valuation.ValuationCreationDataSource;
import app.valuation.ValuationCreationRepository;
import app.valuation.ValuationRulesRepository;
import app.valuation.ValuationRulesSource;
import app.valuation.domain.ValuationCreationUseCase;
import app.valuation.domain.ValuationCreationUseCaseImpl;
import app.valuation.rules.CreateValuationDataSource;
import app.valuation.rules.CreateValuationDataSourceImpl;
import app.valuation.rules.ValuationRulesDataSource;
import app.valuation.rules.ValuationRulesProvider;
import app.valuation2.ValuationsDataSource;
import app.valuation2.ValuationsRepository;
import app.viewmodel.ValuationViewModelKeyProvider;

import com.quasavel.app_sections.accountScreen.deleteAccount.data.repo.DeleteAccountRepository;
import com.quasavel.app_sections.accountScreen.deleteAccount.data.repo.DeleteAccountRepositoryInterface;
import com.quasavel.app_sections.accountScreen.deleteAccount.data.repo.dataSource.DeleteUserAccountRemoteDataSource;
import com.quasavel.app_sections.accountScreen.deleteAccount.data.repo.dataSource.DeleteUserAccountRemoteDataSourceInterface;
import com.quasavel.app_sections.accountScreen.deleteAccount.view.DeleteAccountBottomSheetFragment;
import com.quasavel.app_sections.accountScreen.deleteAccount.viewModel.DeleteAccountViewModel;
import com.quasavel.app_sections.accountScreen.newFeedBack.view.FeedbackFragment;
import com.quasavel.app_sections.accountScreen.newFeedBack.view.feedbackViewModel.FeedbackViewModel;
import com.quasavel.app_sections.compoundsScreen.CompoundsTabFragment;
import com.quasavel.app_sections.compoundsScreen.viewModel.CompoundScreenViewModel;
import com.quasavel.app_sections.compoundsScreen.viewModel.CompoundScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quasavel.app_sections.content.ContentActivity;
import com.quasavel.app_sections.exploreScreen.ui.ExploreFragment;
import com.quasavel.app_sections.exploreScreen.ui.ExploreViewModel;
import com.quasavel.app_sections.listings.send_message.SendMessageActivity;
import com.quasavel.app_sections.search.common.SearchResultsFragment;
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.CyraTraGenerationActivity;
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments.ContactTheSellerFragment;
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments.ProblemFragment;
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.viewmodel.CyraTraGenerationAnalyticsViewModel;
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.viewmodel.CyraTraGenerationViewModel;
import com.quasavel.application.QuasavelApplication;
import com.quasavel.compounds.details.ProjectDetailsViewModel;
import com.quasavel.compounds.details.units.CompoundUnitsViewModel;
import com.quasavel.compounds.filter.FilterActivity;
import com.quasavel.compounds.filter.FilterViewModel;
import com.quasavel.compounds.filter.FilterViewModelKeyBinding;
import com.quasavel.compounds.filter.activity.CompoundSearchActivity;
import com.quasavel.compounds.filter.activity.LocationActivity;
import com.quasavel.compounds.newProjectDetails.view.viewModel.NewProjectDetailsViewModel;
import com.quasavel.compounds.projects.ProjectsViewModel;
import com.quasavel.compounds.sort.SortViewModel;
import com.quasavel.listings.rating.repository.webservice.ListingExperienceWebService;
import com.quasavel.maps.view.SearchByMapActivity;
import com.quasavel.maps.viewModel.MapViewModel;
import com.quasavel.maps.viewModel.MapViewViewModel;
import com.quasavel.newlogin.activities.LoginActivity;
import com.quasavel.newlogin.fragments.login.view.EmailLoginFragment;
import com.quasavel.newlogin.fragments.login.viewmodel.EmailLoginViewModel;
import com.quasavel.newlogin.fragments.reset_password.ResetPasswordFragment;
import com.quasavel.newlogin.fragments.reset_password.ResetPasswordViewModel;
import com.quasavel.newlogin.fragments.signup.view.EmailSignUpFragment;
import com.quasavel.newlogin.fragments.signup.viewmodel.EmailSignUpViewModel;
import com.quasavel.pushNotifications.QuasavelFirebaseMessagingService;
import com.quasavel.pushNotifications.MessagingServiceMemberInjector;
import com.quasavel.pushNotifications.NotificationNavigator;
import com.quasavel.pushNotifications.PushNotificationHandler;
import com.quasavel.quickRegistration.viewmodel.QuickRegistrationViewModel;
import com.quasavel.quickRegistration.views.QuickRegistrationActivity;
import com.quasavel.search.searchResult.viewModel.SearchResultViewModel;
import com.quasavel.valuationNew.createValuation.view.activities.NewValuationCreationActivity;
import com.quasavel.valuationNew.createValuation.view.viewModel.ValuationViewModel;
import com.quasavel.valuationNew.myValuations.view.fragments.NewMyValuationsFragment;
import com.quasavel.valuationNew.myValuations.view.viewmodel.MyValuationsViewModel;
import com.quasavel.valuationNew.searchLanriRia.view.viewModel.ValuationLocationViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import okhttp3.OkHttpClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Entry point of the graph. A caller obtains a Builder, hands it the application context module
 * and receives an ApplicationComponent. Every other component is then reached through its parent:
 * retained and service builders come from the application component, activity builders from the
 * retained one, and fragment, view and view-model builders from the activity.
 */
public final class DaggerComponents {
    /**
     * Returns a fresh Builder on each call. Two builders that are both built give two independent
     * application components, each with its own network stack and singleton caches.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the one input the root component needs. The module must be set before build(). The
     * application component keeps it and reads it wherever an application Context or Application
     * object is needed.
     */
    public static final class Builder {
        /**
         * Stays null until applicationContextModule(...) is called, and build() rejects that null
         * state.
         */
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        /**
         * Stores the module after a null check, so passing null fails here with a
         * NullPointerException rather than later inside a provider. A second call replaces the
         * first module. Returning this lets the call chain straight into build().
         */
        public Builder applicationContextModule(
                ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * Creates a new ApplicationComponentImpl from the stored module. If the setter was never
         * called, checkBuilderRequirement throws IllegalStateException naming
         * ApplicationContextModule, so a root component never exists without its context source.
         */
        public ApplicationComponent build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new ApplicationComponentImpl(applicationContextModule);
        }
    }

    /**
     * Builder for the activity-retained level. It needs no runtime input beyond the parent
     * application component, so build() can be called at once. Each call yields a new retained
     * component with its own cached lifecycle object.
     */
    private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
        private final ApplicationComponentImpl applicationComponentImpl;

        private ActivityRetainedComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedComponentImpl(applicationComponentImpl);
        }
    }

    /**
     * Builder for one activity's component. It carries both ancestors so that the new
     * ActivityComponentImpl can pass them on to the fragment, view and view-model builders it
     * creates later.
     */
    private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * Null until activity(...) is called, and build() refuses to run while it is null.
         */
        private Activity activity;

        private ActivityComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl,
                                             ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        /**
         * The null check on entry reports a missing activity at the call site. The method returns
         * this builder so the call can be chained with build().
         */
        @Override
        public ActivityComponentBuilderImpl activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        /**
         * Throws IllegalStateException if no activity was set. Otherwise it creates a new
         * ActivityComponentImpl that shares this builder's application and retained parents, so
         * all activities under one retained component see the same retained ancestor.
         */
        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activity);
        }
    }

    /**
     * Builder for a fragment-level component. Its three parent references come from the
     * ActivityComponentImpl that created it, so every fragment component of one activity shares
     * that activity's retained and application components.
     */
    private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        private Fragment fragment;

        private FragmentComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl,
                                             ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                             ActivityComponentImpl activityComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public FragmentComponentBuilderImpl fragment(Fragment fragment) {
            // Rejects null with NullPointerException. A second call replaces the stored fragment.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            // Reached only after checkBuilderRequirement has confirmed a fragment was supplied.
            // The new component is wired to the same three ancestors this builder was given.
            return new FragmentComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
        }
    }

    /**
     * Builder for a view hosted inside a fragment. It differs from ViewComponentBuilderImpl by
     * also carrying the fragment component, which becomes the fourth ancestor of the component it
     * builds.
     */
    private static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        private final FragmentComponentImpl fragmentComponentImpl;

        private View view;

        private ViewWithFragmentComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl,
                                                     ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                                     ActivityComponentImpl activityComponentImpl,
                                                     FragmentComponentImpl fragmentComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
            this.fragmentComponentImpl = fragmentComponentImpl;
        }

        @Override
        public ViewWithFragmentComponentBuilderImpl view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Requires a view and throws IllegalStateException without one. It then links the new
         * component to all four ancestors held by this builder.
         */
        @Override
        public ViewWithFragmentComponent build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, view);
        }
    }

    /**
     * Builder for a view attached directly to an activity, with no fragment component in its chain
     * of ancestors.
     */
    private static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        private View view;

        private ViewComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl,
                                         ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                         ActivityComponentImpl activityComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public ViewComponentBuilderImpl view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Throws IllegalStateException when view(...) was not called. Otherwise it returns a new
         * ViewComponentImpl tied to this builder's three ancestors.
         */
        @Override
        public ViewComponent build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl, view);
        }
    }

    /**
     * Builder that Hilt's view-model factory fills with a SavedStateHandle and a
     * ViewModelLifecycle before asking for a component. It keeps only the application and
     * activity-retained components. View models built from it can therefore reach application
     * singletons, but no activity or fragment objects.
     */
    private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private ViewModelComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl,
                                              ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        /**
         * Null is rejected at once with NullPointerException. The handle is also required again by
         * build().
         */
        @Override
        public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        /**
         * Both setters must have been called. The handle is checked first, so a builder missing
         * both inputs reports the SavedStateHandle. Each call produces a new
         * ViewModelComponentImpl whose DoubleCheck caches start empty.
         */
        @Override
        public ViewModelComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * Builder for a service component. Only the application component is carried, so objects built
     * for a service can depend on application singletons alone.
     */
    private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
        private final ApplicationComponentImpl applicationComponentImpl;

        private Service service;

        private ServiceComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public ServiceComponentBuilderImpl service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        /**
         * Throws IllegalStateException when service(...) was not called. Otherwise it creates a
         * new ServiceComponentImpl, whose constructor prepares the cached push-notification
         * handler.
         */
        @Override
        public ServiceComponent build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(applicationComponentImpl, service);
        }
    }

    /**
     * Component for a view inside a fragment. It keeps references to its four ancestors and
     * declares no providers or inject methods of its own.
     */
    private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponent {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        private final FragmentComponentImpl fragmentComponentImpl;

        private final ViewWithFragmentComponentImpl viewWithFragmentComponentImpl = this;

        private ViewWithFragmentComponentImpl(ApplicationComponentImpl applicationComponentImpl,
                                              ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                              ActivityComponentImpl activityComponentImpl,
                                              FragmentComponentImpl fragmentComponentImpl, View view) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
            this.fragmentComponentImpl = fragmentComponentImpl;
        }
    }

    /**
     * Component for one fragment. It hands out the activity's view-model factory, creates builders
     * for views hosted inside the fragment, and offers inject methods for the listed fragment
     * types. Those inject methods set no fields on the fragment.
     */
    private static final class FragmentComponentImpl extends FragmentComponent {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        private final FragmentComponentImpl fragmentComponentImpl = this;

        private FragmentComponentImpl(ApplicationComponentImpl applicationComponentImpl,
                                      ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                      ActivityComponentImpl activityComponentImpl,
                                      Fragment fragmentParam) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        /**
         * Delegates to the parent activity component, so a fragment and its activity work from the
         * same set of view-model keys. Each call still gets a new factory built around a new
         * ViewModelComponentBuilderImpl.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityComponentImpl.getHiltInternalFactoryFactory();
        }

        /**
         * Passes this fragment component as the fourth ancestor. That is what separates views
         * built here from views built through the activity's viewComponentBuilder.
         */
        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            return new ViewWithFragmentComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl);
        }

        @Override
        public void injectMyValuationsFragment(NewMyValuationsFragment newMyValuationsFragment) {
        }

        @Override
        public void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment) {
        }

        @Override
        public void injectEmailLoginFragment(EmailLoginFragment emailLoginFragment) {
        }

        @Override
        public void injectQuickRegistrationSheet(QuickRegistrationSheet quickRegistrationSheet) {
        }

        @Override
        public void injectCompoundsTabFragment(CompoundsTabFragment compoundsTabFragment) {
        }

        @Override
        public void injectEmailSignUpFragment(EmailSignUpFragment emailSignUpFragment) {
        }

        @Override
        public void injectDeleteAccountFragment(DeleteAccountBottomSheetFragment deleteAccountBottomSheetFragment) {
        }

        @Override
        public void injectExploreFragment(ExploreFragment exploreFragment) {
        }

        @Override
        public void injectContactSellerFragment(ContactTheSellerFragment contactTheSellerFragment) {
        }

        @Override
        public void injectFeedbackFragment(
                FeedbackFragment feedbackFragment) {
        }

        @Override
        public void injectCompoundNameFragment(
                CompoundNameFragment compoundNameFragment) {
        }

        @Override
        public void injectStatusFragment(
                StatusFragment statusFragment) {
        }

        @Override
        public void injectPriceLevelFragment(
                PriceLevelFragment priceLevelFragment) {
        }

        @Override
        public void injectFinishTypeFragment(
                FinishTypeFragment finishTypeFragment) {
        }

        @Override
        public void injectPaymentMethodFragment(
                PaymentMethodFragment paymentMethodFragment) {
        }

        @Override
        public void injectDeveloperExperienceFragment(
                DeveloperExperienceFragment developerExperienceFragment) {
        }

        @Override
        public void injectProblemFragment(ProblemFragment problemFragment) {
        }

        @Override
        public void injectSearchResultsFragment(SearchResultsFragment fragment) {
        }
    }

    /**
     * Component for a view attached to an activity. Like the fragment-hosted variant, it holds its
     * ancestors and adds no bindings.
     */
    private static final class ViewComponentImpl extends ViewComponent {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        private final ViewComponentImpl viewComponentImpl = this;

        private ViewComponentImpl(ApplicationComponentImpl applicationComponentImpl,
                                  ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                  ActivityComponentImpl activityComponentImpl, View viewParam) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }
    }

    /**
     * Component for one activity. It publishes the view-model key set and factory used by Hilt's
     * default view-model factories. It also creates the fragment and view builders, each of which
     * receives this component as its activity ancestor.
     */
    private static final class ActivityComponentImpl extends ActivityComponent {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl = this;

        private ActivityComponentImpl(ApplicationComponentImpl applicationComponentImpl,
                                      ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                      Activity activityParam) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        /**
         * Pairs the current key set with a brand-new ViewModelComponentBuilderImpl on every call.
         * The factory uses that builder to create a ViewModelComponentImpl when it is asked for a
         * view model whose class name appears in the key set.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl));
        }

        /**
         * Lists the view models that Hilt must build through this graph rather than through the
         * default factory. Each entry has to match a key in getHiltViewModelMap. A name present
         * here but missing from the map makes Hilt fail when that view model is requested.
         */
        @Override
        public Set<String> getViewModelKeys() {
            // Uses the ImmutableSet.of overload that takes six elements plus a varargs array,
            // which gives 23 entries in total. Any duplicate strings would collapse into one entry
            // and leave the set smaller than the 23-entry map.
            return ImmutableSet.of(CyraTraGenerationAnalyticsViewModelKey.key(), CyraTraGenerationViewModelKey.key(),
                    CompoundScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CompoundUnitsKeyBinding.key(),
                    DeleteAccountKeyBinding.key(), EmailLoginKeyBinding.key(),
                    new String[]{EmailSignUpKeyBinding.key(), ExploreKeyBinding.key(), FeedbackViewModelKey.key(),
                    FilterViewModelKeyBinding.key(), MapKeyBinding.key(), MapViewKeyBinding.key(),
                    MyValuationsKeyBinding.key(), NewProjectDetailsViewModelKeyBinding.getSortKey(), ProjectDetailsKeyBinding.key(),
                    ProjectsKeyBinding.key(), QuickRegistrationKeyBinding.key(), ResetPasswordKeyBinding.key(),
                    SectionsSearchResultKeyBinding.key(), SearchResultKeyBinding.key(), SortKeyResolver.resolveKey(),
                    ValuationLocationKeyBinding.key(), ValuationViewModelKeyProvider.key()});
        }

        /**
         * Each builder returned here is bound to this activity's retained component. Every
         * view-model component created for the activity therefore shares the same retained
         * ancestor and application singletons.
         */
        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl);
        }

        /**
         * Each call yields a fresh builder. The fragment supplied to it later decides which
         * fragment the new component belongs to.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
        }

        /**
         * Creates a builder for views hosted directly in this activity. Views inside fragments go
         * through FragmentComponentImpl.viewWithFragmentComponentBuilder instead.
         */
        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
        }

        @Override
        public void injectQuickRegistrationActivity(
                QuickRegistrationActivity quickRegistrationActivity) {
        }

        @Override
        public void injectNewValuationCreationActivity(
                NewValuationCreationActivity newValuationCreationActivity) {
        }

        @Override
        public void injectLoginActivity(LoginActivity loginActivity) {
        }

        @Override
        public void injectCyraTraGenerationActivity(
                CyraTraGenerationActivity cyraTraGenerationActivity) {
        }

        @Override
        public void injectCompoundSearchActivity(
                CompoundSearchActivity compoundSearchActivity) {
        }

        @Override
        public void injectLocationActivity(LocationActivity locationActivity) {
        }

        @Override
        public void injectFilterActivity(FilterActivity filterActivity) {
        }

        @Override
        public void injectSendMessageActivity(
                SendMessageActivity sendMessageActivity) {
        }

        @Override
        public void injectContentActivity(ContentActivity contentActivity) {
        }

        @Override
        public void injectSearchByMapActivity(
                SearchByMapActivity searchByMapActivity) {
        }
    }

    /**
     * Component built from a SavedStateHandle and a ViewModelLifecycle. Its constructor fills one
     * provider field per binding. getHiltViewModelMap then exposes the 23 view-model providers by
     * class name, while the objects they depend on are cached per component instance.
     */
    private static final class ViewModelComponentImpl extends ViewModelComponent {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * Self reference handed to every SwitchingProvider, so that each case can read sibling
         * provider fields when get() runs.
         */
        private final ViewModelComponentImpl viewModelComponentImpl = this;

        /**
         * Raw provider for id 1. It is read only by eventTrackerProvider, which caches the
         * LeadEventTracker it produces.
         */
        private Provider<LeadEventTracker> leadEventTrackerProvider;

        private Provider<EventTracker> eventTrackerProvider;

        private Provider<CyraTraGenerationAnalyticsViewModel> cyraTraGenerationAnalyticsViewModelProvider;

        private Provider<TopSellersRepository> topSellersRepositoryProvider;

        private Provider<TopSellersRepositoryContract> topSellersRepositoryContractProvider;

        private Provider<ListingNavigator> listingNavigatorProvider;

        private Provider<NavigationHandler> navigationHandlerProvider;

        private Provider<CyraTraGenerationViewModel> cyraTraGenerationViewModelProvider;

        /**
         * The feedback chain spans these four fields. Ids 8, 7 and 6 feed each other through the
         * wrapped fields, and the result reaches CompoundScreenViewModel and FeedbackViewModel
         * through feedbackUseCaseProvider.
         */
        private Provider<app.feedback.FeedbackRepositoryImpl> feedbackRemoteSourceImplProvider;

        private Provider<app.feedback.FeedbackRepository> feedbackRemoteSourceProvider;

        private Provider<app.feedback.data.FeedbackRepository> feedbackRepositoryImplProvider;

        private Provider<FeedbackRepositoryContract> feedbackRepositoryProvider;

        private Provider<RepositoryDataSource> feedbackUseCaseImplProvider;

        private Provider<DataSource2> feedbackUseCaseProvider;

        private Provider<EmailValidatorImpl> emailValidatorImplProvider;

        private Provider<EmailValidator> emailValidatorProvider;

        private Provider<UsernameValidatorImpl> usernameValidatorImplProvider;

        private Provider<UsernameValidator> usernameValidatorProvider;

        private Provider<CompoundScreenViewModel> compoundScreenViewModelProvider;

        private Provider<CompoundRepositoryImpl> compoundRepositoryImplProvider;

        private Provider<CompoundRepository> compoundRepositoryProvider;

        private Provider<CompoundUnitsViewModel> compoundUnitsViewModelProvider;

        private Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;

        private Provider<EmailAuthService> emailAuthServiceProvider;

        private Provider<AuthService> authServiceProvider;

        private Provider<PasswordValidatorImpl> passwordValidatorImplProvider;

        private Provider<PasswordValidator> passwordValidatorProvider;

        private Provider<CredentialValidator> credentialValidatorProvider;

        private Provider<LoginFormValidator> loginFormValidatorProvider;

        private Provider<EmailLoginViewModel> emailLoginViewModelProvider;

        private Provider<PhoneNumberValidatorImpl> phoneNumberValidatorImplProvider;

        private Provider<PhoneNumberValidator> phoneNumberValidatorProvider;

        private Provider<RepeatedPasswordValidatorImpl> repeatedPasswordValidatorImplProvider;

        private Provider<RepeatedPasswordValidator> repeatedPasswordValidatorProvider;

        private Provider<FormValidator> formValidatorProvider;

        private Provider<FormValidatorContract> formValidatorContractProvider;

        private Provider<EmailSignUpViewModel> emailSignUpViewModelProvider;

        private Provider<ApolloClientInitializer> apolloClientInitializerProvider;

        private Provider<ClientInitializer> clientInitializerProvider;

        private Provider<ExploreViewModel> exploreViewModelProvider;

        private Provider<FeedbackViewModel> feedbackViewModelProvider;

        private Provider<FilterDataStore> filterDataStoreProvider;

        private Provider<CacheRepository> cacheRepositoryProvider;

        private Provider<ProjectFilterOptions> projectFilterOptionsProvider;

        private Provider<ProjectFilterSource> projectFilterSourceProvider;

        private Provider<FilterViewModel> filterViewModelProvider;

        private Provider<MapViewModel> mapViewModelProvider;

        private Provider<MapViewViewModel> mapViewViewModelProvider;

        private Provider<ValuationsRepository> valuationsRepositoryProvider;

        private Provider<ValuationsDataSource> valuationsDataSourceProvider;

        private Provider<UserValuationsRepositoryImpl> userValuationsRepositoryImplProvider;

        private Provider<UserValuationsRepository> userValuationsRepositoryProvider;

        private Provider<UserValuationsUseCaseImpl> userValuationsUseCaseImplProvider;

        private Provider<UserValuationsUseCase> userValuationsUseCaseProvider;

        private Provider<MyValuationsViewModel> myValuationsViewModelProvider;

        private Provider<ProjectDetailsDataSourceImpl> projectDetailsDataSourceImplProvider;

        private Provider<ProjectDetailsDataSource> projectDetailsDataSourceProvider;

        private Provider<ProjectUnitsDataSourceImpl> projectUnitsDataSourceImplProvider;

        private Provider<ProjectUnitsDataSource> projectUnitsDataSourceProvider;

        private Provider<ProjectDetailsRepository> projectDetailsRepositoryProvider;

        private Provider<app.projectdetails2.ProjectDetailsSource> projectDetailsRepositoryContractProvider;

        private Provider<ProjectDetailsSourceImpl> projectDetailsSourceImplProvider;

        private Provider<ProjectDetailsSource> projectDetailsSourceProvider;

        private Provider<ResaleUnitsSourceImpl> resaleUnitsSourceImplProvider;

        private Provider<ResaleUnitsSource> resaleUnitsSourceProvider;

        private Provider<RentUnitsSourceImpl> rentUnitsSourceImplProvider;

        private Provider<RentUnitsSource> rentUnitsSourceProvider;

        private Provider<NewProjectDetailsViewModel> newProjectDetailsViewModelProvider;

        private Provider<ProjectDetailsViewModel> projectDetailsViewModelProvider;

        private Provider<CompoundSearchLoader> compoundSearchLoaderProvider;

        private Provider<CompoundSearchContract> compoundSearchContractProvider;

        private Provider<ProjectsViewModel> projectsViewModelProvider;

        private Provider<QuickRegistrationViewModel> quickRegistrationViewModelProvider;

        private Provider<ResetPasswordViewModel> resetPasswordViewModelProvider;

        /**
         * Written with its full package name because two SearchResultViewModel classes exist in
         * different packages. This one is built by id 46 and the imported one in the next field by
         * id 47. The map keys tell them apart by package.
         */
        private Provider<com.quasavel.app_sections.search.searchResult.viewModel.SearchResultViewModel> searchResultViewModelProvider;

        private Provider<SearchResultViewModel> searchResultViewModelProvider2;

        private Provider<SortItemProvider> sortItemProviderProvider;

        private Provider<SortItemSource> sortItemSourceProvider;

        private Provider<SortViewModel> sortViewModelProvider;

        private Provider<LanriRiaRemoteSourceImpl> lanriRiaRemoteSourceImplProvider;

        private Provider<LanriRiaRemoteSource> lanriRiaRemoteSourceProvider;

        private Provider<LanriRiaRepositoryImpl> lanriRiaRepositoryImplProvider;

        private Provider<LanriRiaRepository> lanriRiaRepositoryProvider;

        private Provider<LanriRiaUseCaseImpl> lanriRiaUseCaseImplProvider;

        private Provider<LanriRiaUseCase> lanriRiaUseCaseProvider;

        private Provider<ValuationLocationViewModel> valuationLocationViewModelProvider;

        private Provider<CreateValuationDataSourceImpl> createValuationDataSourceImplProvider;

        private Provider<CreateValuationDataSource> createValuationDataSourceProvider;

        private Provider<ValuationCreationRepository> valuationCreationRepositoryProvider;

        private Provider<ValuationCreationDataSource> valuationCreationDataSourceProvider;

        private Provider<ValuationCreationUseCaseImpl> valuationCreationUseCaseImplProvider;

        private Provider<ValuationCreationUseCase> valuationCreationUseCaseProvider;

        private Provider<ValuationRulesProvider> valuationRulesProviderProvider;

        private Provider<ValuationRulesDataSource> valuationRulesDataSourceProvider;

        private Provider<ValuationRulesRepository> valuationRulesRepositoryProvider;

        private Provider<ValuationRulesSource> valuationRulesSourceProvider;

        private Provider<ValuationViewModel> valuationViewModelProvider;

        /**
         * Stores the two ancestors before initialize runs, because initialize copies the current
         * values of these fields into every SwitchingProvider it creates. Calling initialize first
         * would leave each provider holding null ancestors.
         */
        private ViewModelComponentImpl(ApplicationComponentImpl applicationComponentImpl,
                                       ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                       SavedStateHandle savedStateHandleParam,
                                       ViewModelLifecycle viewModelLifecycleParam) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;

            // Must run last in the constructor, after both ancestor fields are set. The handle and
            // lifecycle are passed through to initialize.
            initialize(savedStateHandleParam, viewModelLifecycleParam);
        }

        // View models are created anew on each get(); their dependencies are wrapped in DoubleCheck.
        @SuppressWarnings("unchecked")
        private void initialize(final SavedStateHandle savedStateHandleParam,
                                final ViewModelLifecycle viewModelLifecycleParam) {
            // Each wrapped field is assigned after the raw provider it wraps, because
            // DoubleCheck.provider throws NullPointerException on a null delegate. The raw
            // providers may refer to fields assigned later, since they read them only when get()
            // runs.
            this.leadEventTrackerProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
            // The raw cast lets a provider typed to the implementation fill a field typed to the
            // interface. DoubleCheck then returns the same LeadEventTracker for every later get()
            // on this component.
            this.eventTrackerProvider = DoubleCheck.provider((Provider) leadEventTrackerProvider);
            // View model providers stay unwrapped. Each get() here constructs a new
            // CyraTraGenerationAnalyticsViewModel.
            this.cyraTraGenerationAnalyticsViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
            // TopSellersRepository is wrapped on the next line, so ids 2, 46 and 47 in the same
            // component all receive one repository instance.
            this.topSellersRepositoryProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
            this.topSellersRepositoryContractProvider = DoubleCheck.provider((Provider) topSellersRepositoryProvider);
            // ListingNavigator is exposed as NavigationHandler and cached, so each
            // CyraTraGenerationViewModel from this component receives the same navigator.
            this.listingNavigatorProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
            this.navigationHandlerProvider = DoubleCheck.provider((Provider) listingNavigatorProvider);
            // Id 2 mixes scopes. Its rating repository comes from the application component, while
            // the top-sellers repository and the navigator are cached in this component.
            this.cyraTraGenerationViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
            // Worked order for the feedback chain: a get() on feedbackUseCaseProvider runs id 6.
            // Id 6 calls feedbackRepositoryProvider, which runs id 7. Id 7 calls
            // feedbackRemoteSourceProvider, which runs id 8 on the application Retrofit, and id 7
            // also takes the application NetworkRequester from sessionProvider.
            this.feedbackRemoteSourceImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
            this.feedbackRemoteSourceProvider = DoubleCheck.provider((Provider) feedbackRemoteSourceImplProvider);
            this.feedbackRepositoryImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
            this.feedbackRepositoryProvider = DoubleCheck.provider((Provider) feedbackRepositoryImplProvider);
            this.feedbackUseCaseImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
            this.feedbackUseCaseProvider = DoubleCheck.provider((Provider) feedbackUseCaseImplProvider);
            // Email and username validators are cached per component and reused by several
            // consumers. These are CompoundScreenViewModel, FeedbackViewModel,
            // QuickRegistrationViewModel and FormValidator, and for email also
            // ResetPasswordViewModel and CredentialValidator.
            this.emailValidatorImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
            this.emailValidatorProvider = DoubleCheck.provider((Provider) emailValidatorImplProvider);
            this.usernameValidatorImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
            this.usernameValidatorProvider = DoubleCheck.provider((Provider) usernameValidatorImplProvider);
            // CompoundScreenViewModel (id 5) and FeedbackViewModel (id 24) take the same three
            // arguments. When both are built from one component, they share the cached feedback
            // use case and validators.
            this.compoundScreenViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
            // CompoundRepositoryImpl is shared through compoundRepositoryProvider between
            // CompoundUnitsViewModel (id 11) and ProjectDetailsViewModel (id 41).
            this.compoundRepositoryImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
            this.compoundRepositoryProvider = DoubleCheck.provider((Provider) compoundRepositoryImplProvider);
            this.compoundUnitsViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
            // DeleteAccountViewModel takes its use case from the application component, so the
            // delete-account chain exists once for the whole app rather than once per view-model
            // component.
            this.deleteAccountViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
            // Login wiring: id 14 asks for authServiceProvider (id 15) and for
            // loginFormValidatorProvider, which wraps id 16. Id 16 pulls the cached email
            // validator (id 9) and password validator (id 17). Building the first
            // EmailLoginViewModel in a fresh component therefore creates four helper objects.
            this.emailAuthServiceProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
            this.authServiceProvider = DoubleCheck.provider((Provider) emailAuthServiceProvider);
            // The password validator is shared between CredentialValidator on the login side and
            // FormValidator on the sign-up side.
            this.passwordValidatorImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);
            this.passwordValidatorProvider = DoubleCheck.provider((Provider) passwordValidatorImplProvider);
            // CredentialValidator is built by id 16 but exposed as LoginFormValidator through the
            // wrapper on the next line.
            this.credentialValidatorProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);
            this.loginFormValidatorProvider = DoubleCheck.provider((Provider) credentialValidatorProvider);
            this.emailLoginViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
            // Sign-up wiring: id 18 takes the cached auth service and
            // formValidatorContractProvider, which wraps id 19. FormValidator needs five
            // validators, ids 9, 17, 10, 20 and 21, and each of them is cached here.
            this.phoneNumberValidatorImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);
            this.phoneNumberValidatorProvider = DoubleCheck.provider((Provider) phoneNumberValidatorImplProvider);
            this.repeatedPasswordValidatorImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);
            this.repeatedPasswordValidatorProvider = DoubleCheck.provider((Provider) repeatedPasswordValidatorImplProvider);
            this.formValidatorProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);
            this.formValidatorContractProvider = DoubleCheck.provider((Provider) formValidatorProvider);
            this.emailSignUpViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);
            // ExploreViewModel (id 22) receives ApolloClientInitializer through the
            // ClientInitializer wrapper, so repeated gets within one component reuse a single
            // initializer.
            this.apolloClientInitializerProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 23);
            this.clientInitializerProvider = DoubleCheck.provider((Provider) apolloClientInitializerProvider);
            this.exploreViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 22);
            this.feedbackViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 24);
            // Filter wiring: FilterDataStore is cached as CacheRepository and ProjectFilterOptions
            // as ProjectFilterSource. FilterViewModel (id 25) takes both, and ProjectsViewModel
            // (id 42) takes the same CacheRepository instance.
            this.filterDataStoreProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 26);
            this.cacheRepositoryProvider = DoubleCheck.provider((Provider) filterDataStoreProvider);
            this.projectFilterOptionsProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 27);
            this.projectFilterSourceProvider = DoubleCheck.provider((Provider) projectFilterOptionsProvider);
            this.filterViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 25);
            // MapViewModel (id 28) depends only on application-level objects, namely the map
            // listing fetcher and the error message source. MapViewViewModel (id 29) takes no
            // arguments.
            this.mapViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 28);
            this.mapViewViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 29);
            // My-valuations chain, traced from the top: id 30 needs the use case (id 31), and id
            // 31 needs the user valuations repository (id 32). Id 32 needs
            // valuationsDataSourceProvider, which runs id 33 on the application Retrofit, plus the
            // application NetworkRequester.
            this.valuationsRepositoryProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 33);
            this.valuationsDataSourceProvider = DoubleCheck.provider((Provider) valuationsRepositoryProvider);
            this.userValuationsRepositoryImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 32);
            this.userValuationsRepositoryProvider = DoubleCheck.provider((Provider) userValuationsRepositoryImplProvider);
            this.userValuationsUseCaseImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 31);
            this.userValuationsUseCaseProvider = DoubleCheck.provider((Provider) userValuationsUseCaseImplProvider);
            this.myValuationsViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 30);
            // Project details chain: ids 37 and 38 each take the application Retrofit and
            // NetworkRequester. Id 36 combines them with the application Context into a
            // ProjectDetailsRepository, which is cached as
            // projectDetailsRepositoryContractProvider.
            this.projectDetailsDataSourceImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 37);
            this.projectDetailsDataSourceProvider = DoubleCheck.provider((Provider) projectDetailsDataSourceImplProvider);
            this.projectUnitsDataSourceImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 38);
            this.projectUnitsDataSourceProvider = DoubleCheck.provider((Provider) projectUnitsDataSourceImplProvider);
            this.projectDetailsRepositoryProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 36);
            this.projectDetailsRepositoryContractProvider = DoubleCheck.provider((Provider) projectDetailsRepositoryProvider);
            // Ids 35, 39 and 40 all take projectDetailsRepositoryContractProvider, so the three
            // sources given to one NewProjectDetailsViewModel share a single
            // ProjectDetailsRepository. Example: the first get() of id 34 evaluates the id 35
            // argument first, which builds the repository once, and the resale and rent sources
            // then reuse it.
            this.projectDetailsSourceImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 35);
            this.projectDetailsSourceProvider = DoubleCheck.provider((Provider) projectDetailsSourceImplProvider);
            this.resaleUnitsSourceImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 39);
            this.resaleUnitsSourceProvider = DoubleCheck.provider((Provider) resaleUnitsSourceImplProvider);
            this.rentUnitsSourceImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 40);
            this.rentUnitsSourceProvider = DoubleCheck.provider((Provider) rentUnitsSourceImplProvider);
            this.newProjectDetailsViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 34);
            // ProjectDetailsViewModel (id 41) shares compoundRepositoryProvider with
            // CompoundUnitsViewModel instead of using the project details chain above.
            this.projectDetailsViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 41);
            // ProjectsViewModel (id 42) takes the cached CompoundSearchLoader and the same
            // CacheRepository instance that FilterViewModel gets from this component.
            this.compoundSearchLoaderProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 43);
            this.compoundSearchContractProvider = DoubleCheck.provider((Provider) compoundSearchLoaderProvider);
            this.projectsViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 42);
            // Ids 44 and 45 take only cached validators. Ids 46 and 47 take the cached top-sellers
            // repository and the Application object from the module.
            this.quickRegistrationViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 44);
            this.resetPasswordViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 45);
            this.searchResultViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 46);
            this.searchResultViewModelProvider2 = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 47);
            // SortItemProvider is cached as SortItemSource, which gives SortViewModel (id 48) one
            // source per component.
            this.sortItemProviderProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 49);
            this.sortItemSourceProvider = DoubleCheck.provider((Provider) sortItemProviderProvider);
            this.sortViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 48);
            // Lanri-ria chain: id 50 needs the use case (id 51), and id 51 needs the repository
            // (id 52). Id 52 takes the remote source (id 53, built on the application Retrofit)
            // and the application NetworkRequester.
            this.lanriRiaRemoteSourceImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 53);
            this.lanriRiaRemoteSourceProvider = DoubleCheck.provider((Provider) lanriRiaRemoteSourceImplProvider);
            this.lanriRiaRepositoryImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 52);
            this.lanriRiaRepositoryProvider = DoubleCheck.provider((Provider) lanriRiaRepositoryImplProvider);
            this.lanriRiaUseCaseImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 51);
            this.lanriRiaUseCaseProvider = DoubleCheck.provider((Provider) lanriRiaUseCaseImplProvider);
            this.valuationLocationViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 50);
            // Valuation creation chain: id 54 draws on two branches. The creation branch is id 55
            // over id 56, and id 56 combines the remote source from id 57 with the
            // NetworkRequester. The rules branch is id 58 over the ValuationRulesProvider of id
            // 59.
            this.createValuationDataSourceImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 57);
            this.createValuationDataSourceProvider = DoubleCheck.provider((Provider) createValuationDataSourceImplProvider);
            this.valuationCreationRepositoryProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 56);
            this.valuationCreationDataSourceProvider = DoubleCheck.provider((Provider) valuationCreationRepositoryProvider);
            this.valuationCreationUseCaseImplProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 55);
            this.valuationCreationUseCaseProvider = DoubleCheck.provider((Provider) valuationCreationUseCaseImplProvider);
            this.valuationRulesProviderProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 59);
            this.valuationRulesDataSourceProvider = DoubleCheck.provider((Provider) valuationRulesProviderProvider);
            this.valuationRulesRepositoryProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 58);
            this.valuationRulesSourceProvider = DoubleCheck.provider((Provider) valuationRulesRepositoryProvider);
            // Adding a binding means picking an unused id and adding a matching case in
            // SwitchingProvider.get(). For a view model, it also needs an entry in
            // getHiltViewModelMap and in the activity key set.
            this.valuationViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 54);
        }

        /**
         * Builds a new immutable map on every call, keyed by fully qualified class name. The
         * values are the unwrapped view-model providers, so each lookup followed by get()
         * constructs a new view model, while its collaborators come from this component's caches.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // The expected size only presizes the builder. build() throws IllegalArgumentException
            // if the same key is put twice, which is why the two SearchResultViewModel entries
            // rely on their different package prefixes.
            return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(23)
                    .put("com.quasavel.app_sections.search.searchResult.cyraTraGeneration.viewmodel.CyraTraGenerationAnalyticsViewModel",
                    ((Provider) (cyraTraGenerationAnalyticsViewModelProvider)))
                    .put("com.quasavel.app_sections.search.searchResult.cyraTraGeneration.viewmodel.CyraTraGenerationViewModel",
                    ((Provider) (cyraTraGenerationViewModelProvider)))
                    .put("com.quasavel.app_sections.compoundsScreen.viewModel.CompoundScreenViewModel", ((Provider) (compoundScreenViewModelProvider)))
                    .put("com.quasavel.compounds.details.units.CompoundUnitsViewModel", ((Provider) (compoundUnitsViewModelProvider)))
                    .put("com.quasavel.app_sections.accountScreen.deleteAccount.viewModel.DeleteAccountViewModel", ((Provider) (deleteAccountViewModelProvider)))
                    .put("com.quasavel.newlogin.fragments.login.viewmodel.EmailLoginViewModel", ((Provider) (emailLoginViewModelProvider)))
                    .put("com.quasavel.newlogin.fragments.signup.viewmodel.EmailSignUpViewModel", ((Provider) (emailSignUpViewModelProvider)))
                    .put("com.quasavel.app_sections.exploreScreen.ui.ExploreViewModel", ((Provider) (exploreViewModelProvider)))
                    .put("com.quasavel.app_sections.accountScreen.newFeedBack.view.feedbackViewModel.FeedbackViewModel", ((Provider) (feedbackViewModelProvider)))
                    .put("com.quasavel.compounds.filter.FilterViewModel", ((Provider) (filterViewModelProvider)))
                    .put("com.quasavel.maps.viewModel.MapViewModel", ((Provider) (mapViewModelProvider)))
                    .put("com.quasavel.maps.viewModel.MapViewViewModel", ((Provider) (mapViewViewModelProvider)))
                    .put("com.quasavel.valuationNew.myValuations.view.viewmodel.MyValuationsViewModel", ((Provider) (myValuationsViewModelProvider)))
                    .put("com.quasavel.compounds.newProjectDetails.view.viewModel.NewProjectDetailsViewModel", ((Provider) (newProjectDetailsViewModelProvider)))
                    .put("com.quasavel.compounds.details.ProjectDetailsViewModel", ((Provider) (projectDetailsViewModelProvider)))
                    .put("com.quasavel.compounds.projects.ProjectsViewModel", ((Provider) (projectsViewModelProvider)))
                    .put("com.quasavel.quickRegistration.viewmodel.QuickRegistrationViewModel", ((Provider) (quickRegistrationViewModelProvider)))
                    .put("com.quasavel.newlogin.fragments.reset_password.ResetPasswordViewModel", ((Provider) (resetPasswordViewModelProvider)))
                    .put("com.quasavel.app_sections.search.searchResult.viewModel.SearchResultViewModel", ((Provider) (searchResultViewModelProvider)))
                    .put("com.quasavel.search.searchResult.viewModel.SearchResultViewModel", ((Provider) (searchResultViewModelProvider2)))
                    .put("com.quasavel.compounds.sort.SortViewModel", ((Provider) (sortViewModelProvider)))
                    .put("com.quasavel.valuationNew.searchLanriRia.view.viewModel.ValuationLocationViewModel",
                    ((Provider) (valuationLocationViewModelProvider)))
                    .put("com.quasavel.valuationNew.createValuation.view.viewModel.ValuationViewModel", ((Provider) (valuationViewModelProvider)))
                    .build();
        }

        /**
         * A single Provider class serves every binding of this component. The id picks a case in
         * get(). The component references it holds are read at call time, so a case can depend on
         * fields assigned after this provider was created.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ApplicationComponentImpl applicationComponentImpl;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private final ViewModelComponentImpl viewModelComponentImpl;

            /**
             * Fixed at construction. Ids 0 to 59 each map to one case, and any other value reaches
             * the default branch.
             */
            private final int id;

            SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
                              ActivityRetainedComponentImpl activityRetainedComponentImpl,
                              ViewModelComponentImpl viewModelComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each case calls a constructor, so a bare SwitchingProvider returns a new object
                // on every get(). Reuse happens only where a field wraps the provider in
                // DoubleCheck. The unchecked (T) casts rely on each field's declared type matching
                // what its case builds.
                switch (id) {
                    case 0:
                        // Receives the cached EventTracker, so every analytics view model from one
                        // component logs through the same LeadEventTracker.
                        return (T) new CyraTraGenerationAnalyticsViewModel(viewModelComponentImpl.eventTrackerProvider.get());

                    case 1:
                        // Has no dependencies and is reached only through eventTrackerProvider.
                        return (T) new LeadEventTracker();

                    case 2:
                        // The application field is typed ListingRatingRepositoryImpl, and this cast to
                        // ListingRatingRepository is checked at run time.
                        return (T) new CyraTraGenerationViewModel((ListingRatingRepository) applicationComponentImpl.providerListingRatingRepositoryProvider.get(), viewModelComponentImpl.topSellersRepositoryContractProvider.get(), viewModelComponentImpl.navigationHandlerProvider.get());

                    case 3:
                        // createInterceptor() is unscoped. Each TopSellersRepository built here
                        // gets its own TopSellersLocalDataSource and TopSellersDataStore.
                        return (T) new TopSellersRepository(applicationComponentImpl.createInterceptor());

                    case 4:
                        return (T) new ListingNavigator();

                    case 5:
                        return (T) new CompoundScreenViewModel(viewModelComponentImpl.feedbackUseCaseProvider.get(), viewModelComponentImpl.emailValidatorProvider.get(), viewModelComponentImpl.usernameValidatorProvider.get());

                    case 6:
                        // RepositoryDataSource is the object that feedbackUseCaseProvider caches.
                        // Its repository argument triggers id 7 on first use in the component.
                        return (T) new RepositoryDataSource(viewModelComponentImpl.feedbackRepositoryProvider.get());

                    case 7:
                        // Combines a component-scoped remote source with the application-wide
                        // NetworkRequester.
                        return (T) new app.feedback.data.FeedbackRepository(viewModelComponentImpl.feedbackRemoteSourceProvider.get(), applicationComponentImpl.sessionProvider.get());

                    case 8:
                        // The first use in a component pulls the application Retrofit. If that is
                        // also the first use in the app, it builds the OkHttp client and both
                        // interceptors as well.
                        return (T) new app.feedback.FeedbackRepositoryImpl(applicationComponentImpl.providerRetrofitProvider.get());

                    case 9:
                        return (T) new EmailValidatorImpl();

                    case 10:
                        return (T) new UsernameValidatorImpl();

                    case 11:
                        return (T) new CompoundUnitsViewModel(viewModelComponentImpl.compoundRepositoryProvider.get());

                    case 12:
                        return (T) new CompoundRepositoryImpl();

                    case 13:
                        // The use case is an application singleton built by application ids 7 to
                        // 9, so every DeleteAccountViewModel receives the same instance.
                        return (T) new DeleteAccountViewModel(applicationComponentImpl.deleteAccountUseCaseProvider.get());

                    case 14:
                        // The auth service comes first and the login form validator second, and
                        // both are cached in this component.
                        return (T) new EmailLoginViewModel(viewModelComponentImpl.authServiceProvider.get(), viewModelComponentImpl.loginFormValidatorProvider.get());

                    case 15:
                        return (T) new EmailAuthService();

                    case 16:
                        // The email and password validators passed here are the same instances
                        // that FormValidator receives from this component.
                        return (T) new CredentialValidator(viewModelComponentImpl.emailValidatorProvider.get(), viewModelComponentImpl.passwordValidatorProvider.get());

                    case 17:
                        return (T) new PasswordValidatorImpl();

                    case 18:
                        return (T) new EmailSignUpViewModel(viewModelComponentImpl.authServiceProvider.get(), viewModelComponentImpl.formValidatorContractProvider.get());

                    case 19:
                        // Passes five cached validators in the order email, password, username,
                        // phone number, repeated password.
                        return (T) new FormValidator(viewModelComponentImpl.emailValidatorProvider.get(), viewModelComponentImpl.passwordValidatorProvider.get(), viewModelComponentImpl.usernameValidatorProvider.get(), viewModelComponentImpl.phoneNumberValidatorProvider.get(), viewModelComponentImpl.repeatedPasswordValidatorProvider.get());

                    case 20:
                        return (T) new PhoneNumberValidatorImpl();

                    case 21:
                        return (T) new RepeatedPasswordValidatorImpl();

                    case 22:
                        return (T) new ExploreViewModel(viewModelComponentImpl.clientInitializerProvider.get());

                    case 23:
                        return (T) new ApolloClientInitializer();

                    case 24:
                        return (T) new FeedbackViewModel(viewModelComponentImpl.feedbackUseCaseProvider.get(), viewModelComponentImpl.emailValidatorProvider.get(), viewModelComponentImpl.usernameValidatorProvider.get());

                    case 25:
                        return (T) new FilterViewModel(viewModelComponentImpl.cacheRepositoryProvider.get(), viewModelComponentImpl.projectFilterSourceProvider.get());

                    case 26:
                        return (T) new FilterDataStore();

                    case 27:
                        return (T) new ProjectFilterOptions();

                    case 28:
                        // Both arguments are application singletons: the fetcher comes from
                        // application id 10 and the error source from id 13.
                        return (T) new MapViewModel(applicationComponentImpl.mapListingFetcherProvider.get(), applicationComponentImpl.errorMessageSourceProvider.get());

                    case 29:
                        return (T) new MapViewViewModel();

                    case 30:
                        return (T) new MyValuationsViewModel(viewModelComponentImpl.userValuationsUseCaseProvider.get());

                    case 31:
                        return (T) new UserValuationsUseCaseImpl(viewModelComponentImpl.userValuationsRepositoryProvider.get());

                    case 32:
                        return (T) new UserValuationsRepositoryImpl(viewModelComponentImpl.valuationsDataSourceProvider.get(), applicationComponentImpl.sessionProvider.get());

                    case 33:
                        return (T) new ValuationsRepository(applicationComponentImpl.providerRetrofitProvider.get());

                    case 34:
                        return (T) new NewProjectDetailsViewModel(viewModelComponentImpl.projectDetailsSourceProvider.get(), viewModelComponentImpl.resaleUnitsSourceProvider.get(), viewModelComponentImpl.rentUnitsSourceProvider.get());

                    case 35:
                        return (T) new ProjectDetailsSourceImpl(viewModelComponentImpl.projectDetailsRepositoryContractProvider.get());

                    case 36:
                        // The Context comes from the application context module, because this
                        // component has no activity ancestor to supply one.
                        return (T) new ProjectDetailsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule), viewModelComponentImpl.projectDetailsDataSourceProvider.get(), viewModelComponentImpl.projectUnitsDataSourceProvider.get());

                    case 37:
                        return (T) new ProjectDetailsDataSourceImpl(applicationComponentImpl.providerRetrofitProvider.get(), applicationComponentImpl.sessionProvider.get());

                    case 38:
                        return (T) new ProjectUnitsDataSourceImpl(applicationComponentImpl.providerRetrofitProvider.get(), applicationComponentImpl.sessionProvider.get());

                    case 39:
                        return (T) new ResaleUnitsSourceImpl(viewModelComponentImpl.projectDetailsRepositoryContractProvider.get());

                    case 40:
                        return (T) new RentUnitsSourceImpl(viewModelComponentImpl.projectDetailsRepositoryContractProvider.get());

                    case 41:
                        return (T) new ProjectDetailsViewModel(viewModelComponentImpl.compoundRepositoryProvider.get());

                    case 42:
                        return (T) new ProjectsViewModel(viewModelComponentImpl.compoundSearchContractProvider.get(), viewModelComponentImpl.cacheRepositoryProvider.get());

                    case 43:
                        return (T) new CompoundSearchLoader();

                    case 44:
                        return (T) new QuickRegistrationViewModel(viewModelComponentImpl.emailValidatorProvider.get(), viewModelComponentImpl.usernameValidatorProvider.get(), viewModelComponentImpl.phoneNumberValidatorProvider.get());

                    case 45:
                        return (T) new ResetPasswordViewModel(viewModelComponentImpl.emailValidatorProvider.get());

                    case 46:
                        // Both search result view models take the Application object from the
                        // module rather than a Context, plus the shared top-sellers repository.
                        return (T) new com.quasavel.app_sections.search.searchResult.viewModel.SearchResultViewModel(viewModelComponentImpl.topSellersRepositoryContractProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponentImpl.applicationContextModule));

                    case 47:
                        return (T) new SearchResultViewModel(viewModelComponentImpl.topSellersRepositoryContractProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponentImpl.applicationContextModule));

                    case 48:
                        return (T) new SortViewModel(viewModelComponentImpl.sortItemSourceProvider.get());

                    case 49:
                        return (T) new SortItemProvider();

                    case 50:
                        return (T) new ValuationLocationViewModel(viewModelComponentImpl.lanriRiaUseCaseProvider.get());

                    case 51:
                        return (T) new LanriRiaUseCaseImpl(viewModelComponentImpl.lanriRiaRepositoryProvider.get());

                    case 52:
                        return (T) new LanriRiaRepositoryImpl(viewModelComponentImpl.lanriRiaRemoteSourceProvider.get(), applicationComponentImpl.sessionProvider.get());

                    case 53:
                        return (T) new LanriRiaRemoteSourceImpl(applicationComponentImpl.providerRetrofitProvider.get());

                    case 54:
                        return (T) new ValuationViewModel(viewModelComponentImpl.valuationCreationUseCaseProvider.get(), viewModelComponentImpl.valuationRulesSourceProvider.get());

                    case 55:
                        return (T) new ValuationCreationUseCaseImpl(viewModelComponentImpl.valuationCreationDataSourceProvider.get());

                    case 56:
                        return (T) new ValuationCreationRepository(viewModelComponentImpl.createValuationDataSourceProvider.get(), applicationComponentImpl.sessionProvider.get());

                    case 57:
                        return (T) new CreateValuationDataSourceImpl(applicationComponentImpl.providerRetrofitProvider.get());

                    case 58:
                        return (T) new ValuationRulesRepository(viewModelComponentImpl.valuationRulesDataSourceProvider.get());

                    case 59:
                        return (T) new ValuationRulesProvider();

                    default:
                        // Reached only for an id with no case. Throwing AssertionError turns a
                        // wiring mistake into an immediate failure on the first get().
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Component that sits between the application and each activity and survives configuration
     * changes. It caches one ActivityRetainedLifecycle and passes itself to each activity
     * component builder and view-model builder, so those children share one retained ancestor.
     */
    private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

        private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

        private ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;

            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // Wrapped in DoubleCheck so that getActivityRetainedLifecycle returns the same
            // lifecycle object for the whole life of this component.
            this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each activity component built through this builder gets this retained component as
            // its parent.
            return new ActivityComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Built lazily on the first call and then reused for every later call.
            return provideActivityRetainedLifecycleProvider.get();
        }

        /**
         * Provider with a single case: id 0 delegates to Hilt's lifecycle module, and any other id
         * throws AssertionError.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ApplicationComponentImpl applicationComponentImpl;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private final int id;

            SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
                              ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                        // dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.LifecycleModule.provideActivityRetainedLifecycle()
                        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Component for one service. Its constructor prepares a cached PushNotificationHandler backed
     * by NotificationNavigator, and injectMessagingService hands that handler to the messaging
     * service.
     */
    private static final class ServiceComponentImpl extends ServiceComponent {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ServiceComponentImpl serviceComponentImpl = this;

        private Provider<NotificationNavigator> notificationNavigatorProvider;

        private Provider<PushNotificationHandler> pushNotificationHandlerProvider;

        private ServiceComponentImpl(ApplicationComponentImpl applicationComponentImpl,
                                     Service serviceParam) {
            this.applicationComponentImpl = applicationComponentImpl;

            initialize(serviceParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final Service serviceParam) {
            // The raw provider for id 0 comes first and the DoubleCheck wrapper second. The
            // wrapper makes the handler a single instance per service component.
            this.notificationNavigatorProvider = new SwitchingProvider<>(applicationComponentImpl, serviceComponentImpl, 0);
            this.pushNotificationHandlerProvider = DoubleCheck.provider((Provider) notificationNavigatorProvider);
        }

        @Override
        public void injectMessagingService(
                QuasavelFirebaseMessagingService quasavelFirebaseMessagingService) {
            // Public entry point that forwards to the private helper, which performs the field
            // injection.
            injectQuasavelFirebaseMessagingService(quasavelFirebaseMessagingService);
        }

        private QuasavelFirebaseMessagingService injectQuasavelFirebaseMessagingService(
                QuasavelFirebaseMessagingService instance) {
            // The first injection in a component creates the NotificationNavigator. Later
            // injections through the same component reuse it.
            MessagingServiceMemberInjector.injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
            return instance;
        }

        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ApplicationComponentImpl applicationComponentImpl;

            private final ServiceComponentImpl serviceComponentImpl;

            private final int id;

            SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
                              ServiceComponentImpl serviceComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.serviceComponentImpl = serviceComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                        // com.quasavel.pushNotifications.NotificationNavigator
                        return (T) new NotificationNavigator();

                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Root component. It caches the network stack, the shared NetworkRequester, the listing rating
     * repository, and the delete-account, map-listing and error-message chains, one of each per
     * application component. Lower components reach these through their applicationComponentImpl
     * references.
     */
    private static final class ApplicationComponentImpl extends ApplicationComponent {
        private final ApplicationContextModule applicationContextModule;

        private final ApplicationComponentImpl applicationComponentImpl = this;

        private Provider<ParametersInterceptor> paramsInterceptorProvider;

        private Provider<TokenInterceptor> tokenInterceptorProvider;

        private Provider<OkHttpClient> fetchServiceProvider;

        /**
         * Shared Retrofit instance. View-model data sources and application ids 1, 9 and 12 all
         * take it from here.
         */
        private Provider<Retrofit> providerRetrofitProvider;

        private Provider<ListingExperienceWebService> provideListingExperianceWebServiceProvider;

        private Provider<ListingRatingRepositoryImpl> providerListingRatingRepositoryProvider;

        /**
         * Holds the NetworkRequester from application id 6. Repositories at both the application
         * and view-model levels read it, so they share one instance per application component.
         */
        private Provider<NetworkRequester> sessionProvider;

        private Provider<DeleteUserAccountRemoteDataSource> deleteUserAccountRemoteDataSourceProvider;

        private Provider<DeleteUserAccountRemoteDataSourceInterface> deleteUserAccountRemoteDataSourceInterfaceProvider;

        private Provider<DeleteAccountRepository> deleteAccountRepositoryProvider;

        private Provider<DeleteAccountRepositoryInterface> deleteAccountRepositoryInterfaceProvider;

        private Provider<DeleteAccountUseCaseImpl> deleteAccountUseCaseImplProvider;

        private Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;

        private Provider<MapViewListingDataSourceImpl> mapViewListingDataSourceImplProvider;

        private Provider<MapViewListingDataSource> mapViewListingDataSourceProvider;

        private Provider<MapViewRepository> mapViewRepositoryProvider;

        private Provider<MapViewDataSource> mapViewDataSourceProvider;

        private Provider<MapListingFetcherImpl> mapListingFetcherImplProvider;

        private Provider<MapListingFetcher> mapListingFetcherProvider;

        private Provider<ErrorMessageResolver> errorMessageResolverProvider;

        private Provider<ErrorMessageSource> errorMessageSourceProvider;

        /**
         * Stores the module that application cases 2 to 5 and view-model cases 36, 46 and 47 read
         * when they need a Context or Application.
         */
        private ApplicationComponentImpl(ApplicationContextModule applicationContextModuleParam) {
            this.applicationContextModule = applicationContextModuleParam;

            initialize(applicationContextModuleParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ApplicationContextModule applicationContextModuleParam) {
            // Network stack, bottom up: the interceptors (ids 4 and 5) feed the OkHttp client (id
            // 3), which feeds Retrofit (id 2). Each wrapper is built around a new
            // SwitchingProvider, so the order of these lines does not matter, and caching means
            // the stack is built once.
            this.paramsInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponentImpl, 4));
            this.tokenInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponentImpl, 5));
            this.fetchServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponentImpl, 3));
            this.providerRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponentImpl, 2));
            this.provideListingExperianceWebServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponentImpl, 1));
            // The rating repository (0) pulls the web service (1), which pulls Retrofit (2). The
            // first CyraTraGenerationViewModel therefore builds the whole network chain down to
            // both interceptors.
            this.providerListingRatingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponentImpl, 0));
            // ProvideRequesterProvider.provide() takes no arguments, and caching keeps one
            // NetworkRequester for the application component.
            this.sessionProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponentImpl, 6));
            // Delete-account chain, top down: the use case (id 7) takes the cached repository (id
            // 8), and the repository takes the cached remote data source (id 9, on Retrofit) and
            // the NetworkRequester. Each raw provider is assigned before its wrapper, because
            // DoubleCheck.provider throws on a null delegate.
            this.deleteUserAccountRemoteDataSourceProvider = new SwitchingProvider<>(applicationComponentImpl, 9);
            this.deleteUserAccountRemoteDataSourceInterfaceProvider = DoubleCheck.provider((Provider) deleteUserAccountRemoteDataSourceProvider);
            this.deleteAccountRepositoryProvider = new SwitchingProvider<>(applicationComponentImpl, 8);
            this.deleteAccountRepositoryInterfaceProvider = DoubleCheck.provider((Provider) deleteAccountRepositoryProvider);
            this.deleteAccountUseCaseImplProvider = new SwitchingProvider<>(applicationComponentImpl, 7);
            this.deleteAccountUseCaseProvider = DoubleCheck.provider((Provider) deleteAccountUseCaseImplProvider);
            // Map listing chain: id 10 builds the fetcher over the cached MapViewRepository (id
            // 11). Id 11 combines the cached listing data source (id 12, on Retrofit) with the
            // NetworkRequester.
            this.mapViewListingDataSourceImplProvider = new SwitchingProvider<>(applicationComponentImpl, 12);
            this.mapViewListingDataSourceProvider = DoubleCheck.provider((Provider) mapViewListingDataSourceImplProvider);
            this.mapViewRepositoryProvider = new SwitchingProvider<>(applicationComponentImpl, 11);
            this.mapViewDataSourceProvider = DoubleCheck.provider((Provider) mapViewRepositoryProvider);
            this.mapListingFetcherImplProvider = new SwitchingProvider<>(applicationComponentImpl, 10);
            this.mapListingFetcherProvider = DoubleCheck.provider((Provider) mapListingFetcherImplProvider);
            // ErrorMessageResolver has no dependencies. It is exposed as the cached
            // ErrorMessageSource that MapViewModel uses.
            this.errorMessageResolverProvider = new SwitchingProvider<>(applicationComponentImpl, 13);
            this.errorMessageSourceProvider = DoubleCheck.provider((Provider) errorMessageResolverProvider);
        }

        /**
         * Called only from view-model id 3, whose result that component caches. So one
         * TopSellersLocalDataSource exists per view-model component that asks for top sellers.
         */
        private TopSellersLocalDataSource createInterceptor() {
            return new TopSellersLocalDataSource(new TopSellersDataStore());
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // An empty set means no module sets a value for Hilt's fragment getContext flag, so
            // Hilt keeps its default behaviour.
            return ImmutableSet.of();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Every retained component built from here shares this application component, and with
            // it every application-level cache.
            return new ActivityRetainedComponentBuilderImpl(applicationComponentImpl);
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            // Services get a builder tied to this application component alone.
            return new ServiceComponentBuilderImpl(applicationComponentImpl);
        }

        @Override
        public void injectApplication(QuasavelApplication quasavelApplication) {
        }

        /**
         * Application-level id switch. Ids 0 to 6 call module or provider functions, and ids 7 to
         * 13 call constructors. Every result that other code reads is cached by a DoubleCheck
         * field.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ApplicationComponentImpl applicationComponentImpl;

            private final int id;

            SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                        // Builds the listing rating repository on the cached web service. The
                        // field that caches this result is typed ListingRatingRepositoryImpl.
                        return (T) ListingExperienceModule.INSTANCE.createRepository(applicationComponentImpl.provideListingExperianceWebServiceProvider.get());

                    case 1:
                        return (T) ListingExperienceModule.INSTANCE.createWebService(applicationComponentImpl.providerRetrofitProvider.get());

                    case 2:
                        // The Context comes from the module, and the client argument is the cached
                        // OkHttpClient from id 3.
                        return (T) ProvideRetrofitProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule), applicationComponentImpl.fetchServiceProvider.get());

                    case 3:
                        // The client is built from the Context and the two cached interceptors,
                        // with the parameters interceptor first and the token interceptor second.
                        return (T) ProvideClientProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule), applicationComponentImpl.paramsInterceptorProvider.get(), applicationComponentImpl.tokenInterceptorProvider.get());

                    case 4:
                        return (T) ProvideParametersInterceptorProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

                    case 5:
                        return (T) ProvideTokenInterceptorProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

                    case 6:
                        return (T) ProvideRequesterProvider.provide();

                    case 7:
                        return (T) new DeleteAccountUseCaseImpl(applicationComponentImpl.deleteAccountRepositoryInterfaceProvider.get());

                    case 8:
                        // Receives the same NetworkRequester as every other repository in the
                        // graph.
                        return (T) new DeleteAccountRepository(applicationComponentImpl.deleteUserAccountRemoteDataSourceInterfaceProvider.get(), applicationComponentImpl.sessionProvider.get());

                    case 9:
                        return (T) new DeleteUserAccountRemoteDataSource(applicationComponentImpl.providerRetrofitProvider.get());

                    case 10:
                        return (T) new MapListingFetcherImpl(applicationComponentImpl.mapViewDataSourceProvider.get());

                    case 11:
                        return (T) new MapViewRepository(applicationComponentImpl.mapViewListingDataSourceProvider.get(), applicationComponentImpl.sessionProvider.get());

                    case 12:
                        return (T) new MapViewListingDataSourceImpl(applicationComponentImpl.providerRetrofitProvider.get());

                    case 13:
                        return (T) new ErrorMessageResolver();

                    // Any id outside 0 to 13 fails at once with AssertionError.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }
}
