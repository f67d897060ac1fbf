/*
 * Keeps one process-wide pair of SearchSession objects. The current session builds the request
 * parameters, and every getter and setter here reads or edits the draft session. Both sessions
 * load from and write to the same stored keys, so persisting one changes what the other loads when
 * it is rebuilt. Draft edits reach the query only after resetDraft saves the draft and rebuilds
 * both sessions from storage.
 */
package app.search.session

import app.mortgage.MortgageOption

class SearchSessionManager {
    private lateinit var currentSession: SearchSession
    private lateinit var draftSession: SearchSession

    init {
        initSessions()
    }

    fun setPaymentMethod(i: Int) {
        getDraftSession().setPaymentMethod(i)
    }

    fun setPublishDateOption(i: Int) {
        getDraftSession().setPublishDateOption(i)
    }


    /**
     * The parameters come from the current session, so draft edits have no effect here until
     * resetDraft rebuilds it.
     */
    fun getQueryParams(): HashMap<String, String> {
        return this.currentSession!!.toQueryParams()
    }

    fun getDraftSession(): SearchSession {
        return this.draftSession
    }

    fun getKeywords(): String {
        return getDraftSession().getKeywords()
    }

    fun getDeliveryYear(): Int {
        return getDraftSession().getDeliveryYear()
    }

    fun getFinishTypes(): ArrayList<Int> {
        return getDraftSession().getFinishTypes()
    }

    fun getMaxArea(): Int {
        return getDraftSession().getMaxArea()
    }

    fun getMaxPrice(): Int {
        return getDraftSession().getMaxPrice()
    }

    fun getMinArea(): Int {
        return getDraftSession().getMinArea()
    }

    fun getMinPrice(): Int {
        return getDraftSession().getMinPrice()
    }

    fun getMortgageOption(): MortgageOption {
        return getDraftSession().getMortgageOption()
    }

    fun getRooms(): ArrayList<Int> {
        return getDraftSession().getRooms()
    }

    fun getPaymentMethod(): Int {
        return getDraftSession().getPaymentMethod()
    }

    fun getPublishDateOption(): Int {
        return getDraftSession().getPublishDateOption()
    }


    fun getViews(): ArrayList<Int> {
        return getDraftSession().getViews()
    }

    private fun initSessions() {
        this.currentSession = SearchSession()
        setDraftSession(SearchSession())

    }

    /**
     * Both sessions share the same keys, so this returns each of them to its defaults, in memory
     * and in storage alike.
     */
    fun saveSession() {
        this.currentSession!!.resetAndReload()
        getDraftSession().resetAndReload()
    }

    /**
     * The order matters: the draft is written to storage first, then both fresh sessions load
     * those values, so current and draft end up equal to the old draft. Rebuilding first would
     * load the earlier stored values instead.
     */
    fun resetDraft() {
        getDraftSession().savePreferences()
        initSessions()
    }


    fun setDraftSession(session: SearchSession) {
        this.draftSession = session

    }

    fun setKeywords(value: String) {
        getDraftSession().setKeywords(value)
    }


    fun setDeliveryYear(value: Int) {
        getDraftSession().setDeliveryYear(value)
    }

    fun setMaxArea(value: Int) {
        getDraftSession().setMaxArea(value)
    }

    fun setMaxPrice(value: Int) {
        getDraftSession().setMaxPrice(value)
    }

    fun setMinArea(value: Int) {
        getDraftSession().setMinArea(value)
    }

    fun setMinPrice(value: Int) {
        getDraftSession().setMinPrice(value)
    }

    fun setMortgageOption(value: MortgageOption) {
        getDraftSession().setMortgageOption(value)
    }


    companion object {
        /**
         * Created eagerly when the companion object initializes, which builds two sessions and
         * reads the preferences at that moment.
         */
        private val instance = SearchSessionManager()

        fun getInstance(): SearchSessionManager {
            return instance
        }
    }
}
