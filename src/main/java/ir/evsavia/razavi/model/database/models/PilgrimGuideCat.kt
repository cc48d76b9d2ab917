/*
 * Mutable category record with a parent id and a time value; every field has a default, so it can
 * be built with no arguments.
 */
package ir.evsavia.razavi.model.database.models

data class PilgrimGuideCat(
    var id: Long = 0,
    var title: String? = null,
    var image: String? = null,
    var active: Boolean = true,
    var parent: Long = 0,
    var time: Long = 0,
)
