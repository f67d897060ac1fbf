/*
 * Predicate contract that decides whether a single HTML node is accepted.
 */
package filter;

import html.HtmlNode;

public interface NodeFilter {
    boolean matches(final HtmlNode node);
}
