/*
 * Declares Single, Multiple and SingleEdit as the three selection modes.
 */
package app.listing4

enum class SelectionMode
{
   Single, Multiple, SingleEdit
}
