package auth.callback;

/**
 * Result of a token request: the kind of token asked for (10 basic, 20 user), the status (0 on
 * success; -1, -2, -10, -20 or 1000 on failure) and the token, null on failure.
 */
public interface AuthCallback {
    void onResult(int resultId, int errorCode, String token);
}
