/*
 * Declares the one call that starts a MortgageUrlQuery and reports its result to a
 * ResponseCallback.
 */
package app.explore

import android.content.Context
import app.compound.MortgageUrlQuery
import auth.ResponseCallback

public interface ClientInitializer {
    fun initialize(context: Context, apolloClientListener: ResponseCallback<MortgageUrlQuery.Data3>)
}
