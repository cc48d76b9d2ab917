/*
 * Singleton Room database for the pilgrim guide, map category and related tables.
 * Room.databaseBuilder loads the PilgrimGuideRoomDatabase_Impl subclass from this package, and
 * that subclass creates and validates the tables and hands out the DAOs. The forwarding functions
 * here call those DAOs directly. Callers get the instance through getDatabase, which builds it
 * once.
 */
package ir.evsavia.razavi.view.pilgrim_guide.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import ir.evsavia.razavi.model.database.models.Image
import ir.evsavia.razavi.model.database.models.KnowEmamReza
import ir.evsavia.razavi.model.database.models.KnowEmamRezaCat
import ir.evsavia.razavi.model.database.models.MapCat
import ir.evsavia.razavi.model.database.models.PilgrimGuideCat
import ir.evsavia.razavi.model.database.models.PilgrimGuideMapInfo
import ir.evsavia.razavi.model.database.models.PilgrimGuideWithImages
import ir.evsavia.razavi.view.pilgrim_guide.db.dao.KnowEmamRezaCatDao
import ir.evsavia.razavi.view.pilgrim_guide.db.dao.KnowEmamRezaDao
import ir.evsavia.razavi.view.pilgrim_guide.db.dao.MapCatDao
import ir.evsavia.razavi.view.pilgrim_guide.db.dao.PilgrimGuideCatDao
import ir.evsavia.razavi.view.pilgrim_guide.db.dao.PilgrimGuideMapInfoDao

/** Pilgrim guide, map categories and "know Imam Reza" texts, filled from the server (the DAOs' maxTime drive the sync). */
@Database(
    entities = [PilgrimGuideMapInfo::class, Image::class, PilgrimGuideCat::class, MapCat::class,
        KnowEmamRezaCat::class, KnowEmamReza::class], version = 1, exportSchema = false
)
abstract class PilgrimGuideRoomDatabase : RoomDatabase() {

    abstract fun pilgrimGuideMapInfoDao(): PilgrimGuideMapInfoDao
    abstract fun pilgrimGuideCatDao(): PilgrimGuideCatDao
    abstract fun mapCatDao(): MapCatDao
    abstract fun knowEmamRezaCatDao(): KnowEmamRezaCatDao
    abstract fun knowEmamRezaDao(): KnowEmamRezaDao

    /**
     * These forwarding calls are blocking DAO queries, and the builder does not allow main-thread
     * queries, so Room throws if they run on the main thread. A null result means no row has that
     * id.
     */
    fun getPilgrimGuideWithImages(id: Long): PilgrimGuideWithImages? =
        pilgrimGuideMapInfoDao().getPilgrimGuideWithImages(id)

    fun getHaramMapTextInfo(): List<PilgrimGuideMapInfo> = pilgrimGuideMapInfoDao().getHaramMapTextInfo()

    fun getHaramMapSymbolInfo(): List<PilgrimGuideMapInfo> = pilgrimGuideMapInfoDao().getHaramMapSymbolInfo()

    fun getMapCat(): List<MapCat> = mapCatDao().getAllMapCat()

    companion object {
        private const val DATABASE_NAME = "pilgrim_guide"

        @Volatile
        private var INSTANCE: PilgrimGuideRoomDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context): PilgrimGuideRoomDatabase {
            INSTANCE?.let { return it }
            return synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext, PilgrimGuideRoomDatabase::class.java, DATABASE_NAME
                ).fallbackToDestructiveMigration().build().also { INSTANCE = it }
            }
        }
    }
}
