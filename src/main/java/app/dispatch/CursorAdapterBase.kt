package app.dispatch

/**
 * Base of the adapters that read their rows from a synced-table cursor.
 */
abstract class CursorAdapterBase
