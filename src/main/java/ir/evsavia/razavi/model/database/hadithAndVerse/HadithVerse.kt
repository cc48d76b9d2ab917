/*
 * Holds one hadith or verse record whose numeric type can be read as a HadithVerseType constant,
 * or filled in from the hadithVerseType name, by matching the constant's ordinal position.
 */
package ir.evsavia.razavi.model.database.hadithAndVerse

import ir.evsavia.razavi.logic.webservices.enums.HadithVerseType

data class HadithVerse (
                        var id:Long=0,
                        var arabicText:String?=null,
                        var persianText:String?=null,
                        var source:String?=null,
                        var time:Long=0,
                        var type:Int=0,
                        var active:Boolean=true,
                        var bookmark:Boolean=false,
                        var narrator:String?=null,
                        var hadithVerseType: String?=null,
            ) {
    /**
     * Scans the constants in declaration order and returns null when type matches no ordinal, such
     * as a negative value.
     */
    fun getEnumType(): HadithVerseType? {
        for (value in HadithVerseType.values()) {
            if (type==value.ordinal)
                return value
        }
        return null
    }
    /**
     * Needs hadithVerseType to be non-null and an exact constant name, otherwise it throws instead
     * of changing type.
     */
    fun setEnumType(){
        type = HadithVerseType.valueOf(hadithVerseType!!).ordinal
    }
}
