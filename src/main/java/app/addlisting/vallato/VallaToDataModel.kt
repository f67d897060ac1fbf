/*
 * Serializable value that holds one option's title, detail info, image address and type.
 */
package app.addlisting.vallato

import java.io.Serializable

class VallaToDataModel(
    val title: String,
    val typeInfoList: FeatureInfoDataModel,
    private val imageURl: String,
    val type: String,
    ) : Serializable {
    /**
     * Equality and hash use all four fields in the same order, so equal objects hash alike.
     * typeInfoList is compared by FeatureInfoDataModel's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VallaToDataModel) return false

        if (title != other.title) return false
        if (typeInfoList != other.typeInfoList) return false
        if (imageURl != other.imageURl) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + typeInfoList.hashCode()
        result = 31 * result + imageURl.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "VallaToDataModel(title=$title, typeInfoList=$typeInfoList, imageURl=$imageURl, type=$type)"
    }

    }
