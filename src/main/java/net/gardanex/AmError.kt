package net.gardanex

/**
 * Error Object that abstracts different errors
 * Can be created from [ErrorMapper] methods like [ErrorMapper.fromStatusCode] or [ErrorMapper.fromThrowable]
 * Is passed to [ResultHandler] when a network call fails
 */
data class AmError(val code : Int,val category : ErrorCategory,val reason : String,val message : String,val shouldTerminate : Boolean = false){
    companion object {
        /**
         * Built once on first access and shared, so getUnknown always returns this same instance,
         * with code -10000.
         */
        private val lazyUnknown by lazy {
            AmError(
                code = -10000,
                category = ErrorCategory.Unknown,
                reason = "Unknown",
                message = "Unknown Error",
                shouldTerminate = false
            )
        }
        fun getUnknown() = lazyUnknown
    }

    /**
     * Overrides the data-class default so the printed name reads AMError.
     */
    override fun toString(): String {
        return "AMError(code=$code, category=$category, reason=$reason, message=$message, shouldTerminate=$shouldTerminate)"
    }

}
