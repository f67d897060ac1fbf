/*
 * Holds one selectable compound unit row: its id, display title and a mutable selection flag.
 */
package app.compounds

data class CompoundUnit(
    val id: String = "",
    val compoundUnitTitle: String = "",
    var selected : Boolean = false) {
    override fun toString() = "CompoundUnitList(id=$id, compoundUnitTitle=$compoundUnitTitle, selected=$selected)"
}
