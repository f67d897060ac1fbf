/*
 * Routes the app's own analytics broadcasts to tracking methods and holds the Google Analytics
 * tracker they report through. A single instance, made by getInstance, registers one
 * BroadcastReceiver for a fixed set of action strings. onReceive matches the intent action, then
 * its "category", "actionType" and "label" extras against literal strings, and calls the matching
 * handler. Screen broadcasts reach trackScreen, which sends a screen view through getTracker. The
 * tracker is built lazily from the stored country id and cached in a static field until
 * refreshTracker clears it.
 */
package app.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.network2.AuthCallback;
import app.network2.StringIds;

public class AnalyticsTracker {
    /**
     * Static, so the singleton, both analytics clients and the cached tracker are shared by every
     * caller, whichever context created them.
     */
    private static AnalyticsTracker instance;
    private static GoogleAnalytics googleAnalytics;
    private static FirebaseAnalytics firebaseAnalytics;
    private static Tracker tracker;
    /**
     * Context from the first getInstance call; it resolves the action strings, registers the
     * receiver and is read by getTracker for the country id.
     */
    private Context context;
    /**
     * Stays null until registerReceiver runs; the null check there stops a second registration of
     * the same receiver.
     */
    private BroadcastReceiver receiver;

    /**
     * Called only from getInstance, so the clients are fetched and the receiver registered once
     * for the singleton's lifetime.
     */
    private AnalyticsTracker(Context context) {
        this.context = context;
        googleAnalytics = GoogleAnalytics.getInstance(context);
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        registerReceiver();
    }

    private void registerReceiver() {
        if (receiver != null) {
            return;
        }
        // The action names come from string resources, and onReceive resolves the same ids through
        // its context, so filter and comparisons agree; an action not added here never reaches
        // onReceive.
        IntentFilter i = new IntentFilter();
        i.addAction(context.getString(StringIds.loginAction));
        i.addAction(context.getString(StringIds.leadFlowAction));
        i.addAction(context.getString(StringIds.genericEventAction));
        i.addAction(context.getString(StringIds.timedEventAction));
        i.addAction(context.getString(StringIds.categoryEventAction));
        i.addAction(context.getString(StringIds.leadAction));
        i.addAction(context.getString(StringIds.screenAction));
        i.addAction(context.getString(StringIds.estimatesAction));

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Login broadcasts need category "Login" and actionType "Login Shown" or "Login
                // Completed"; any other pair is ignored. Only category is checked for presence, so
                // senders that set it must also set actionType.
                if (intent.getAction().equals(context.getString(StringIds.loginAction))) {
                    if (intent.hasExtra("category")) {
                        switch (intent.getStringExtra("category")) {
                            case "Login":
                                switch (intent.getStringExtra("actionType")) {
                                    case "Login Shown":
                                        onLoginShown();
                                        break;
                                    case "Login Completed":
                                        onLoginCompleted();
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                break;
                        }

                    }
                } else if (intent.getAction().equals(context.getString(StringIds.leadFlowAction))) {
                    if (intent.hasExtra("category")) {
                        switch (intent.getStringExtra("category")) {
                            case "Lead Flow":
                                switch (intent.getStringExtra("actionType")) {
                                    case "Button Clicked":
                                        switch (intent.getStringExtra("label")) {
                                            case "Call":
                                                onLeadFlowCall();
                                                break;
                                            case "Request Call":
                                                onLeadFlowRequestCall();
                                                break;
                                            case "Email":
                                                onLeadFlowEmail();
                                                break;
                                            default:
                                                break;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } else if (intent.getAction().equals(context.getString(StringIds.leadAction))) {
                    if (intent.hasExtra("category")) {
                        switch (intent.getStringExtra("category")) {
                            case "Project Lead":
                            case "Listing Lead":
                                switch (intent.getStringExtra("label")) {
                                    case "Call":
                                        onLeadCall(intent.getStringExtra("actionType"),
                                                intent.getStringExtra("category"));
                                        break;
                                    case "Request Call":
                                        onLeadRequestCall(intent.getStringExtra("actionType"),
                                                intent.getStringExtra("category"));
                                        break;
                                    case "Email":
                                        onLeadEmail(intent.getStringExtra("actionType"),
                                                intent.getStringExtra("category"));
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } else if (intent.getAction().equals(context.getString(StringIds.screenAction))) {
                    // The screen_name extra is passed as is, so an intent without it gives
                    // trackScreen a null name.
                    trackScreen(intent.getStringExtra("screen_name"));
                } else if (intent.getAction().equals(context.getString(StringIds.estimatesAction))) {
                    // Here the checked extra and the switched extra are the same, so an estimates
                    // broadcast without actionType does nothing.
                    if (intent.hasExtra("actionType")) {
                        switch (intent.getStringExtra("actionType")) {
                            case "Estimates Submitted":
                                trackEstimatesSubmitted();
                                break;
                            case "Estimates Failed":
                                trackEstimatesFailed();
                                break;
                            case "Viewed My Estimates Page":
                                trackViewedEstimates();
                                break;
                            default:
                                break;
                        }
                    }
                }
                else if (intent.getAction().equals(context.getString(StringIds.genericEventAction))) {
                    // These branches pass the three extras through unchanged, with null for any
                    // extra that is absent.
                    onGenericEvent(intent.getStringExtra("category"), intent.getStringExtra("actionType"), intent.getStringExtra("label"));
                } else if (intent.getAction().equals(context.getString(StringIds.genericEventAction))) {
                    onGenericEvent(intent.getStringExtra("category"), intent.getStringExtra("actionType"), intent.getStringExtra("label"));
                } else if (intent.getAction().equals(context.getString(StringIds.queuedEventAction))) {
                    onQueuedEvent(intent.getStringExtra("category"), intent.getStringExtra("actionType"), intent.getStringExtra("label"));
                } else if (intent.getAction().equals(context.getString(StringIds.timedEventAction))) {
                    onTimedEvent(intent.getStringExtra("category"), intent.getStringExtra("actionType"), intent.getStringExtra("label"));
                } else if (intent.getAction().equals(context.getString(StringIds.categoryEventAction))) {
                    onCategoryEvent(intent.getStringExtra("category"), intent.getStringExtra("actionType"), intent.getStringExtra("label"));
                }
            }
        };
        // From Android 13 (API 33) a receiver registered at runtime must state whether it is
        // exported. RECEIVER_NOT_EXPORTED limits delivery to this app's and the system's
        // broadcasts; older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, i, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, i);
        }
    }

    /**
     * The first caller's context is kept; contexts passed on later calls are ignored once the
     * instance exists.
     */
    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    /**
     * Clearing the cache makes the next getTracker read the country id again, e.g. after the
     * stored id changes from 10 to 20 the secondary factory is used.
     */
    public synchronized Tracker refreshTracker() {
        tracker = null;
        return getTracker();
    }

    /**
     * Both factory methods build a fresh tracker from the same AuthCallback.trackerConfig, and
     * neither caches it; caching is getTracker's job.
     */
    public Tracker createPrimaryTracker() {
        return googleAnalytics.newTracker(AuthCallback.trackerConfig);
    }

    public Tracker createSecondaryTracker() {
        return googleAnalytics.newTracker(AuthCallback.trackerConfig);

    }

    /**
     * Synchronized with refreshTracker so the null check and assignment of the static cache happen
     * together. For a country id other than 10 or 20 the cache stays null, so null is returned and
     * the lookup repeats on the next call.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            // Only the country ids 10 and 20 get a tracker
            switch (UserPreferences.Companion.getInstance().getCountryId(context)) {
                case 10:
                    tracker = createPrimaryTracker();
                    break;
                case 20:
                    tracker = createSecondaryTracker();
                    break;
                default:
                    break;
            }
        }
        return tracker;
    }

    /**
     * The estimates methods pass fixed action names to trackAction; the same names arrive as
     * actionType on the estimates broadcast.
     */
    public void trackViewedEstimates() {
        trackAction("Viewed My Estimates Page");
    }

    /**
     * The screen name is set on the tracker before the hit is sent, because a ScreenViewBuilder
     * hit takes its screen from the tracker's current state. Both calls go through getTracker, so
     * the stored country id must map to a tracker.
     */
    public void trackScreen(String screenName) {
        getTracker().setScreenName(screenName);
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void trackAction(String action) {
    }

    public void trackEstimatesFailed() {
        trackAction("Estimates Failed");
    }

    public void trackEstimatesSubmitted() {
        trackAction("Estimates Submitted");
    }

    public void onGenericEvent(String category, String action, String label) {
    }

    public void onQueuedEvent(String category, String action, String label) {
    }

    public void onTimedEvent(String category, String action, String label) {
    }

    public void onCategoryEvent(String category, String action, String label) {
    }

    public void onLoginShown() {
    }

    public void onLoginCompleted() {
    }

    public void onLeadRequestCall(String actionType,String category) {
    }

    public void onLeadCall(String actionType,String category) {
    }

    public void onLeadEmail(String actionType,String category) {
    }

    public void onLeadFlowRequestCall() {
    }

    public void onLeadFlowCall() {
    }

    public void onLeadFlowEmail() {
    }
}
