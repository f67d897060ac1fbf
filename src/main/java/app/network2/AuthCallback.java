package app.network2;

/**
 * The analytics property that the app's trackers report to (a placeholder: no analytics account
 * here).
 */
public final class AuthCallback {
    public static final String trackerConfig = "UA-000000000-1";

    private AuthCallback() {
    }
}
