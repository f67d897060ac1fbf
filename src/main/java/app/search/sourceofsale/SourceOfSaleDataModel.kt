/*
 * Holds one selectable source of sale: its id and display title.
 */
package app.search.sourceofsale

data class SourceOfSaleDataModel(val id: String,
                                 val title: String)
