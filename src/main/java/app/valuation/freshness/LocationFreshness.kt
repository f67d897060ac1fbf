/*
 * Holds a property type, a section and locations; type and section default to null.
 */
package app.valuation.freshness

import app.location2.Location2
import choice.ChoiceItem
import choice.OptionItem

data class LocationFreshness(val propertyType:OptionItem? = null,
                             val propertySection:ChoiceItem? = null,
                             val locations :ArrayList<Location2>)
