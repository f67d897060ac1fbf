/*
 * Declares no members of its own beyond those it inherits from KAnnotated.
 */
package li

interface KType : KAnnotated
