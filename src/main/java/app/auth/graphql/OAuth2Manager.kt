package app.auth.graphql

import android.content.Context
import preferences.PreferencesStore
import java.security.InvalidParameterException

/**
 * OAuth2Manager provides a facility to generate
 * a valid oAuth2 token accordingly based on set client credentials
 */
class OAuth2Manager private constructor(tokenURL:String, private var clientId:String, private var clientSecret:String, userLoginURL:String)
{

    /**
     * All four collaborators share the URLs and client credentials given to the private
     * constructor. Only initializeManager creates instances.
     */
    private var config:OAuthConfig = OAuthConfig(tokenURL, clientId, clientSecret)
    private var userService:AuthConfig  = AuthConfig(userLoginURL, tokenURL, clientId, clientSecret)
    private var session: BasicAuthenticationGraphQL = BasicAuthenticationGraphQL(tokenURL, clientId, clientSecret)
    private var accountStore: UserAuthClient = UserAuthClient(userLoginURL)


    companion object {
        // Every public entry point goes through requireManager, which throws IllegalStateException
        // until initializeManager has run.
        private lateinit var manager: OAuth2Manager

        private fun requireManager(): OAuth2Manager {
            if (!::manager.isInitialized)
                throw IllegalStateException("YOU MUST CALL OAuth2Manager.initializeGraphQL First")

            return manager
        }

        private fun hasCredentials():Boolean
        {
            return requireManager().hasStoredCredentials()
        }

        /**
         * Authenticate User with given credentials
         * in order to get a valid token response
         * for future request
         */
        fun authenticate(context: Context, baseUrl:String, clientId: String, clientSecret:String, callback: TokenCallback, saveSession:Boolean)
        {
            return requireManager().authenticateUser(context, baseUrl, clientId, clientSecret, callback, saveSession)
        }

        /**
         * Register new user with existing info
         */
        fun registerUser(context: Context, baseUrl:String, clientId:String, clientSecret: String, username: String, email: String, password: String, phoneWithCountryCode: String, countryCode: String, saveSession: Boolean, callback: AuthListener)
        {

            /**
             * register user with given password
             */
            requireManager().registerUserRemote(context, baseUrl, clientId, clientSecret, username, email, password, phoneWithCountryCode, countryCode, saveSession, callback)

        }

        /**
         * Reset password of the user with given email
         */
        fun loginWithPassword(context: Context, baseUrl:String, clientId: String, clientSecret: String, email: String, callback: TokenListener)
        {

            /**
             * reset password using a valid session
             */
            requireManager().loginWithPasswordRemote(context, baseUrl, clientId, clientSecret, email, callback)

        }


        /**
         * Register with email and password
         *
         */

        fun registerWithEmail(context: Context, baseUrl:String, clientId:String, clientSecret: String, email: String, password: String, callback:LoginCallback)
        {
            requireManager().registerWithEmailRemote(context, baseUrl, clientId, clientSecret, email, password, callback)
        }


        /**
         * initialize the a new instance to the oauth server
         */
        fun initializeManager(tokenURL:String, clientId:String, clientSecret:String, userLoginURL:String)
        {
            // The instance is assigned before the credential check. After
            // InvalidParameterException, this instance still stays in place for later calls.
            manager = OAuth2Manager(tokenURL, clientId, clientSecret, userLoginURL)
            if (!hasCredentials())
                throw InvalidParameterException("INVALID CLIENT CREDENTIALS")

        }

        /**
         * set the manager to its initial state
         */
        fun resetManager()
        {
            // The "NULL" placeholders are non-empty, so the credential check passes. The
            // collaborators get empty URLs.
            initializeManager("","NULL","NULL","")

         }

        /**
         * logout current user
         */
        fun logout(context: Context, baseUrl:String)
        {
            // Logout clears user info, the stored user, and the session in that order. It then
            // removes the preference entry keyed by the clientId given at initialization, not one
            // passed per call.
            requireManager().clearSession(context, baseUrl)
        }


    }


    /**
     * establish connection to remote oauth server
     *
     */
    private fun loginRemote(context: Context, baseUrl:String, clientId: String,clientSecret: String, callback: TokenCallback, saveSession: Boolean)
    {

        session.connect(context, baseUrl,clientId, clientSecret, callback, saveSession)

    }
    /**
     * A user already logged in for baseUrl goes through fetchUser. Otherwise a fresh connection is
     * made through the shared session.
     */
    private fun authenticateUser(context: Context, baseUrl:String, clientId:String, clientSecret: String, callback: TokenCallback, saveSession: Boolean)
    {

        if (accountStore.isLoggedIn(context, baseUrl))
        {

            /**
             * user is locally logged with a valid stored token
             */

            this.loginWithStoredToken(context, baseUrl, clientId, clientSecret, callback, saveSession)

        } else {

            /**
             * user is not logged in
             */

            this.loginRemote(context, baseUrl, clientId, clientSecret, callback, saveSession)

        }

    }

    private fun loginWithStoredToken(context: Context, baseUrl:String, clientId: String, clientSecret: String, callback: TokenCallback, saveSession: Boolean)
    {

        accountStore.fetchUser(
            context, baseUrl, clientId, clientSecret, callback, saveSession)


    }


    private fun hasStoredCredentials():Boolean
    {

        // Both clientId and clientSecret must be non-empty. The infix and evaluates both sides.
        return ((clientId.count() > 0) and (clientSecret.count() > 0))

    }

    /**
     * log out current user
     */
    private fun clearSession(context: Context, baseUrl:String)
    {
        /**
         * remove stored user infos
         */
        userService.clear(context)

        /**
         * remove store user session
         */
        accountStore.clearUser(context, baseUrl)

        /**
         * remove user + oauth session
         */
        this.session.switchUser(context, baseUrl)

        /**
         * delete stored credentials used for connection
         */
        PreferencesStore.remove(context, clientId)


    }


    /**
     * Passes email and password ahead of clientId and clientSecret, following the argument order
     * of loginWithData.
     */
    private fun registerWithEmailRemote(context: Context, baseUrl:String, clientId: String, clientSecret: String, email: String, password: String, callback:LoginCallback)
    {

        accountStore.loginWithData(context, baseUrl, email, password, clientId, clientSecret, callback)

    }

    private fun loginWithPasswordRemote(context: Context, baseUrl:String, clientId: String, clientSecret: String, email: String, callback: TokenListener)
    {

        /**
         * if user has already logged in
         * and has a valid oauth token
         * use same existing session
         */
        if (session.isLoggedIn())
        {
            // Reuses the existing session without requesting a new token.
            session.resetPassword(context, baseUrl, email, callback)

        } else {

            /**
             * login with client token first then
             * reset user password
             */

            this.loginRemote(
                context,
                baseUrl,
                clientId,
                clientSecret,
                object: TokenCallback{
                    // The reset runs only after the token request succeeds. That token request was
                    // made with saveSession false, whatever the caller wanted.
                    override fun onSuccess(token: String, refreshToken: String, expiresIn: Long) {

                        /**
                         * reset user password using
                         * current session
                         */

                        session.resetPassword(context, baseUrl, email,  callback)
                    }

                    override fun onError(statusCode: Int, tokenResponse: TokenResponse) {

                        // A token failure reaches the listener as the status code in text, plus
                        // the token response message as the only message.
                        callback.onError(statusCode, statusCode.toString(), OAuthError(statusCode.toString(), arrayListOf(tokenResponse.responseMessage)))
                    }


                }, false)

        }

    }


    /**
     * register a new with his web app information and security credentials
     */
    private fun registerUserRemote(context: Context, baseUrl:String, clientId: String, clientSecret: String, username: String, email: String, password: String, phoneWithCountryCode: String, countryCode: String, saveSession: Boolean, callback: AuthListener)
    {

        /**
         * if user has already logged in
         * and has a valid oauth token
         * use same existing session
         */
        if (session.isLoggedIn())
        {
            // The caller's saveSession is passed through, even though the preliminary token
            // request below always uses false.
            session.signUp(context, baseUrl, clientId, clientSecret, username, email, password, phoneWithCountryCode, countryCode, saveSession, callback)

        } else {

            /**
             * login with client token first then request
             * user to get signed up
             */

            this.loginRemote(
                context,
                baseUrl,
                clientId,
                clientSecret,
                object: TokenCallback{
                override fun onSuccess(token: String, refreshToken: String, expiresIn: Long) {

                    /**
                     * save new user with current session and fresh token
                     */

                    session.signUp(context, baseUrl, clientId, clientSecret, username, email, password, phoneWithCountryCode, countryCode, saveSession, callback)
                }

                override fun onError(statusCode: Int, tokenResponse: TokenResponse) {

                    // A token failure is reported through onTokenReceived with an OAuthError. No
                    // separate error callback is used.
                    callback.onTokenReceived(OAuthError(statusCode.toString(), arrayListOf(tokenResponse.responseMessage)))

                }

            }, false)

        }
    }



}
