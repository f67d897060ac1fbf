package app.auth.graphql

/**
 * Represents enumeration for the available
 * result status of the entire process,
 * connection to oauth resource controller,
 * parsing response and returning data
 * to upper invoker
 *
 */
enum class ResultStatus
{
    // Only two outcomes, so callers cannot tell network failures from parsing failures.
    Success,
    Failed
}
