/*
 * Contract for a listing query that turns label entries and headers into a set of label strings.
 */
package app.common

import app.headers.HeaderMap
import app.labels.LabelEntry

interface LabelCollector : app.common.ListingQuery {
    fun collectLabels(entries: Collection<LabelEntry>, headers: HeaderMap): Set<String>
}
