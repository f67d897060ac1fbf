/*
 * Matches nodes by tag name, ignoring case.
 */
package filter;

import html.HtmlNode;

/**
 * filters tag by name
 */
public class TagNameFilter implements NodeFilter {
    private String tagName;

    public TagNameFilter(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public boolean matches(HtmlNode node) {
        // A null node is rejected, and a null tagName never matches because equalsIgnoreCase
        // returns false for null.
        if (node == null) {
            return false;
        }
        return node.getName().equalsIgnoreCase(tagName);
    }
}
