/*
 * Room data access for KnowEmamReza rows grouped by cat_id. It offers inserts that replace on
 * conflict, the newest time value, and live and counted lookups per category. It also repeats the
 * category queries that read KnowEmamRezaCat.
 */
package ir.evsavia.razavi.view.pilgrim_guide.db.dao

import androidx.annotation.Nullable
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import ir.evsavia.razavi.model.database.models.KnowEmamReza
import ir.evsavia.razavi.model.database.models.KnowEmamRezaCat

@Dao
interface KnowEmamRezaDao {
    @Insert(onConflict = REPLACE)
    fun insertAll(items: List<KnowEmamReza>)

    @Nullable
    @Query("Select max(`time`) from KnowEmamReza")
    suspend fun maxTime(): Long?

    @Query("Select * from KnowEmamReza where `cat_id`=:catId")
    fun getKnowEmamLive(catId: Long): LiveData<List<KnowEmamReza>>

    @Query("Select COUNT(*) from KnowEmamReza where `cat_id`=:catId")
    suspend fun getKnowEmamRezaCountByCatId(catId: Long): Int

    /**
     * The subquery selects categories whose parent_id equals parentId, so this reaches rows one
     * level below parentId, not rows filed directly under parentId.
     */
    @Query("Select * from KnowEmamReza where `cat_id` in (Select `id` from KnowEmamRezaCat where `parent_id` = :parentId)")
    suspend fun knowEmamByParentId(parentId: Long): KnowEmamReza

    /**
     * These three queries read KnowEmamRezaCat exactly as KnowEmamRezaCatDao does. By default
     * parentId is 0, which selects categories whose parent_id is 0.
     */
    @Query("Select * from KnowEmamRezaCat where parent_id=:parentId")
    fun getAllKnowEmamRezaCat(parentId: Long = 0): LiveData<List<KnowEmamRezaCat>>

    @Query("Select COUNT(*) from KnowEmamRezaCat where parent_id=:parentId")
    suspend fun getKnowEmamRezaCatChildCount(parentId: Long): Int

    @Query("Select * from KnowEmamRezaCat where id=:id")
    suspend fun getKnowEmamRezaCat(id: Long): KnowEmamRezaCat
}
