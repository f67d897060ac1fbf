package net.gardanex

/**
 * Category for each Error
 */
enum class ErrorCategory {
    /**
     * Unknown marks fallback errors, including unmatched 4xx and 5xx codes.
     */
    Data,Connection,Client,Server,Unknown
}
