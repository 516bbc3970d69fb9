package dev.tallerix.launcher.`data`

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import roomutil.TableUtils

@Suppress("UNCHECKED_CAST")
public class TalleRixDatabase_Impl : TalleRixDatabase() {
  /**
   * Created on the first call to routineDao() and reused afterwards, so every caller shares one
   * DAO bound to this database instance.
   */
  private val _routineDao: Lazy<RoutineDao> = lazy {
      RoutineDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate carries schema version 1. Both identity-hash arguments equal the value that
    // createAllTables writes into room_master_table, so a database storing any other hash fails to
    // open.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Every column is NOT NULL, and id is the only primary key, with AUTOINCREMENT.
        // onValidateSchema expects exactly this shape, so any change here must be mirrored there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `routines` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT NOT NULL, `title` TEXT NOT NULL, `summary` TEXT NOT NULL, `triggerType` TEXT NOT NULL, `triggerSchedule` TEXT NOT NULL, `triggerPhrase` TEXT NOT NULL, `actionsJson` TEXT NOT NULL, `outputTarget` TEXT NOT NULL, `cardSize` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `lastRunAt` INTEGER NOT NULL, `lastRunOutput` TEXT NOT NULL, `nextRunDisplay` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `icon` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 holds the identity hash. INSERT OR REPLACE keeps a single row there even if
        // creation runs again on an existing master table.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7407c4ba43f3cd00e71f11de96a40c01')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `routines`")
        // Callbacks learn of the destructive migration only after the table has been dropped. A
        // null callback list just skips notification.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Stored first, so the opened database is already recorded when the invalidation tracker
        // is set up and the user callbacks run.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Drop the FTS content sync triggers before migrating.
        val _existingTriggers: List<String> = buildList {
          // All trigger names are collected before any is dropped, so the cursor over
          // sqlite_master is closed before the schema changes.
          db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
              add(cursor.getString(0))
            }
          }
        }
        for (triggerName in _existingTriggers) {
          // Only triggers with this prefix are dropped, and every other trigger survives the
          // migration. If no such trigger exists, the loop drops nothing.
          if (triggerName.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS " + triggerName)
          }
        }
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // For each expected column, the third argument is NOT NULL (true for all 17), the fourth
        // is the primary-key position (1 for id, 0 otherwise), and no column has a default value.
        val _columnsRoutines: MutableMap<String, TableInfo.Column> = HashMap(17)
        _columnsRoutines.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("summary", TableInfo.Column("summary", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("triggerType", TableInfo.Column("triggerType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("triggerSchedule", TableInfo.Column("triggerSchedule", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("triggerPhrase", TableInfo.Column("triggerPhrase", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("actionsJson", TableInfo.Column("actionsJson", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("outputTarget", TableInfo.Column("outputTarget", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("cardSize", TableInfo.Column("cardSize", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("isEnabled", TableInfo.Column("isEnabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("lastRunAt", TableInfo.Column("lastRunAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("lastRunOutput", TableInfo.Column("lastRunOutput", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("nextRunDisplay", TableInfo.Column("nextRunDisplay", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The entity declares no foreign keys or indices, so both expected sets are empty.
        val _foreignKeysRoutines: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesRoutines: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoRoutines: TableInfo = TableInfo("routines", _columnsRoutines, _foreignKeysRoutines,
            _indicesRoutines)
        // Read the schema the table currently has in the database.
        val _existingColumns: Map<String, TableInfo.Column> =
            db.query("PRAGMA table_info(`routines`)").use { cursor ->
          if (cursor.columnCount <= 0) {
            emptyMap()
          } else {
            val nameColumnIndex = cursor.getColumnIndex("name")
            val typeColumnIndex = cursor.getColumnIndex("type")
            val notNullColumnIndex = cursor.getColumnIndex("notnull")
            val pkColumnIndex = cursor.getColumnIndex("pk")
            val defaultValueColumnIndex = cursor.getColumnIndex("dflt_value")
            buildMap {
              while (cursor.moveToNext()) {
                val name: String = cursor.getString(nameColumnIndex)
                val type: String = cursor.getString(typeColumnIndex)
                val notNull = cursor.getInt(notNullColumnIndex) != 0
                // SQLite reports 0 for columns outside the primary key and their 1-based key
                // position otherwise, which matches the expected 1 for id.
                val primaryKeyPosition = cursor.getInt(pkColumnIndex)
                val defaultValue: String? = cursor.getString(defaultValueColumnIndex)
                put(name, TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue,
                    TableInfo.CREATED_FROM_DATABASE))
              }
            }
          }
        }
        val _existingForeignKeys: Set<TableInfo.ForeignKey> =
            db.query("PRAGMA foreign_key_list(`routines`)").use { cursor ->
          val idColumnIndex = cursor.getColumnIndex("id")
          val seqColumnIndex = cursor.getColumnIndex("seq")
          val tableColumnIndex = cursor.getColumnIndex("table")
          val onDeleteColumnIndex = cursor.getColumnIndex("on_delete")
          val onUpdateColumnIndex = cursor.getColumnIndex("on_update")
          val fieldMappings = TableUtils.readForeignKeyFieldMappings(cursor)
          // Rewinds to before the first row after the mappings are read, so the loop below starts
          // again from the first row.
          cursor.moveToPosition(-1)
          buildSet {
            while (cursor.moveToNext()) {
              // foreign_key_list returns one row per column of a key, all sharing an id and
              // numbered by seq. Only the seq 0 row creates a ForeignKey, and its columns come
              // from every mapping with that id. For example, a two-column key gives rows seq 0
              // and 1 and yields one key with two column names.
              if (cursor.getInt(seqColumnIndex) != 0) {
                continue
              }
              val id = cursor.getInt(idColumnIndex)
              val columnNames = ArrayList<String>()
              val referenceColumnNames = ArrayList<String>()
              fieldMappings.filter { it.id == id }.forEach { mapping ->
                columnNames.add(mapping.from)
                referenceColumnNames.add(mapping.to)
              }
              add(TableInfo.ForeignKey(cursor.getString(tableColumnIndex),
                  cursor.getString(onDeleteColumnIndex), cursor.getString(onUpdateColumnIndex),
                  columnNames, referenceColumnNames))
            }
          }
        }
        val _existingIndices: Set<TableInfo.Index>? =
            db.query("PRAGMA index_list(`routines`)").use { cursor ->
          val nameColumnIndex = cursor.getColumnIndex("name")
          val originColumnIndex = cursor.getColumnIndex("origin")
          val uniqueColumnIndex = cursor.getColumnIndex("unique")
          if (nameColumnIndex == -1 || originColumnIndex == -1 || uniqueColumnIndex == -1) {
            null
          } else {
            buildSet {
              while (cursor.moveToNext()) {
                // Only indices made by CREATE INDEX (origin "c") are compared. Those SQLite
                // creates for UNIQUE or PRIMARY KEY constraints are skipped.
                if ("c" != cursor.getString(originColumnIndex)) {
                  continue
                }
                val name: String = cursor.getString(nameColumnIndex)
                val unique = cursor.getInt(uniqueColumnIndex) == 1
                // If any index cannot be read, the whole result becomes null instead of a partial
                // set.
                val index = TableUtils.readIndex(db, name, unique) ?: return@use null
                add(index)
              }
            }
          }
        }
        val _existingRoutines: TableInfo = TableInfo("routines", _existingColumns, _existingForeignKeys,
            _existingIndices)
        // The failure message names the table and entity class, then prints the expected
        // description followed by the one found.
        if (!_infoRoutines.equals(_existingRoutines)) {
          return RoomOpenHelper.ValidationResult(false, """
              |routines(dev.tallerix.launcher.data.Routine).
              | Expected:
              |""".trimMargin() + _infoRoutines + """
              |
              | Found:
              |""".trimMargin() + _existingRoutines)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "7407c4ba43f3cd00e71f11de96a40c01", "7407c4ba43f3cd00e71f11de96a40c01")
    // The callback built above is attached to a helper for tallerix.db, created by whichever
    // factory the configuration supplies.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name("tallerix.db").callback(_openCallback).build())
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    // There are no shadow tables or views, so change notifications cover only `routines`.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "routines")
  }

  public override fun clearAllTables() {
    // Refuses to run on the main thread before touching the writable database.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // The DELETE commits only if setTransactionSuccessful is reached. Otherwise endTransaction
      // in the finally block rolls it back.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `routines`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // A full WAL checkpoint writes pending pages back to the main file after the transaction
      // ends. VACUUM then reclaims freed space, but only when no enclosing transaction is still
      // open, because SQLite cannot VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    // Maps the DAO interface to the converter classes its implementation reports as required.
    _typeConvertersMap.put(RoutineDao::class.java, RoutineDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so the set is always empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // No auto-migrations exist, so any version change must come from migrations supplied elsewhere
    // in the configuration.
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  /**
   * Returns the same lazily created DAO on every call.
   */
  public override fun routineDao(): RoutineDao = _routineDao.value
}
