/*
 * Holds one rule's name and value, and the value can be reassigned after creation.
 */
package app.rules

data class ResultRule(val ruleName: String, var ruleValue: String)
