package projects

/**
 * Page numbers of the compounds list: ONE is its first page (pages are 1-based) and the step to the next.
 */
enum class PageNumber(val key: Int) {
    ONE(1)
}
