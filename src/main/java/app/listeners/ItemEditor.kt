/*
 * Declares edits that each change one visual property of the passed Item, plus resetting its style
 * and clearing its selection; implementations decide how edits are applied.
 */
package app.listeners

import kf.Alignment
import kf.Color
import kf.Font
import kf.Item
import kf.Shape

interface ItemEditor {
    fun setShape(item : Item,shape: Shape)
    fun setColor(item : Item,color: Color)
    fun setText(item : Item, text : String)
    fun setFont(item : Item, font: Font)
    fun setAlignment(item : Item, alignment: Alignment)
    fun setScaleX(item : Item, scaleX : Float)
    fun setScaleY(item : Item, scaleY : Float)
    fun setRotation(item : Item,rotationAngle : Float)
    fun resetStyle(item : Item)
    fun clearSelection(item : Item)
}
