/*
 * Stores and reads Routine rows in the routines table of a Room database, implementing RoutineDao.
 * The constructor builds three entity adapters and three reusable single statements over one
 * RoomDatabase. Each write method runs one of them inside its own transaction through
 * CoroutinesRoom.execute. The read methods acquire a RoomSQLiteQuery and walk its cursor, and all
 * of them except count map columns by name into Routine objects. getAllFlow differs from the
 * suspend reads: it returns a Flow that re-runs its query whenever the routines table changes, so
 * its query object lives as long as the flow's callable.
 */
package dev.tallerix.launcher.data

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Implements RoutineDao over the RoomDatabase passed in; every adapter, statement and query below
 * uses that one instance.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class RoutineDao_Impl(
  __db: RoomDatabase,
) : RoutineDao {
  /**
   * Database that every adapter, statement and query in this class runs against; it also supplies
   * the beginTransaction and endTransaction calls that wrap each write.
   */
  private val __db: RoomDatabase

  /**
   * Writes a whole Routine with INSERT OR REPLACE; only insert uses it.
   */
  private val __insertionAdapterOfRoutine: EntityInsertionAdapter<Routine>

  /**
   * Deletes by primary key; only the id of the passed Routine is read.
   */
  private val __deletionAdapterOfRoutine: EntityDeletionOrUpdateAdapter<Routine>

  /**
   * Rewrites every column of the row whose id matches the passed Routine; only update uses it.
   */
  private val __updateAdapterOfRoutine: EntityDeletionOrUpdateAdapter<Routine>

  /**
   * Reusable delete statement for deleteById; each acquire must be paired with a release so later
   * calls can reuse the compiled SQL.
   */
  private val __preparedStmtOfDeleteById: SharedSQLiteStatement

  /**
   * Reusable statement that changes only the isEnabled column of one row.
   */
  private val __preparedStmtOfSetEnabled: SharedSQLiteStatement

  /**
   * Reusable statement that records a run by writing lastRunAt and lastRunOutput of one row,
   * leaving every other column as it is.
   */
  private val __preparedStmtOfUpdateLastRun: SharedSQLiteStatement
  /**
   * Assigns the database first, then builds each adapter and statement against the constructor
   * parameter; createQuery supplies the SQL each one compiles.
   */
  init {
    this.__db = __db
    // nullif(?, 0) turns an id of 0 into NULL, so a Routine built with id 0 is stored as a new
    // row, and SQLite picks its key when id is an integer primary key. Any other id is written as
    // given. OR REPLACE then deletes an existing row with a conflicting key before inserting, so
    // insert also overwrites.
    this.__insertionAdapterOfRoutine = object : EntityInsertionAdapter<Routine>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `routines` (`id`,`description`,`title`,`summary`,`triggerType`,`triggerSchedule`,`triggerPhrase`,`actionsJson`,`outputTarget`,`cardSize`,`sortOrder`,`isEnabled`,`lastRunAt`,`lastRunOutput`,`nextRunDisplay`,`createdAt`,`icon`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the seventeen values in the same order as the column list above. Positions are
      // 1-based, so index 1 is id and 17 is icon. Reordering either list without the other would
      // store values in the wrong columns.
      protected override fun bind(statement: SupportSQLiteStatement, entity: Routine) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.description)
        statement.bindString(3, entity.title)
        statement.bindString(4, entity.summary)
        statement.bindString(5, entity.triggerType)
        statement.bindString(6, entity.triggerSchedule)
        statement.bindString(7, entity.triggerPhrase)
        statement.bindString(8, entity.actionsJson)
        statement.bindString(9, entity.outputTarget)
        statement.bindString(10, entity.cardSize)
        statement.bindLong(11, entity.sortOrder.toLong())
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // readers below turn any nonzero value back into true.
        val _tmp: Int = if (entity.isEnabled) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        statement.bindLong(13, entity.lastRunAt)
        statement.bindString(14, entity.lastRunOutput)
        statement.bindString(15, entity.nextRunDisplay)
        statement.bindLong(16, entity.createdAt)
        statement.bindString(17, entity.icon)
      }
    }
    // The WHERE clause uses only id, so a Routine whose other fields are stale still deletes the
    // stored row. An id with no row deletes nothing and raises no error.
    this.__deletionAdapterOfRoutine = object : EntityDeletionOrUpdateAdapter<Routine>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `routines` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: Routine) {
        statement.bindLong(1, entity.id)
      }
    }
    // If a constraint fails during this update, OR ABORT makes it throw and undoes the statement
    // instead of replacing rows. A Routine whose id has no stored row changes nothing.
    this.__updateAdapterOfRoutine = object : EntityDeletionOrUpdateAdapter<Routine>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `routines` SET `id` = ?,`description` = ?,`title` = ?,`summary` = ?,`triggerType` = ?,`triggerSchedule` = ?,`triggerPhrase` = ?,`actionsJson` = ?,`outputTarget` = ?,`cardSize` = ?,`sortOrder` = ?,`isEnabled` = ?,`lastRunAt` = ?,`lastRunOutput` = ?,`nextRunDisplay` = ?,`createdAt` = ?,`icon` = ? WHERE `id` = ?"

      // The first seventeen bindings mirror the insert adapter, and the eighteenth binds the id
      // again for the WHERE clause. The id is therefore set to its own value and can't be changed
      // through update. For example, a Routine with id 7 binds 7 at position 1 and at position 18.
      protected override fun bind(statement: SupportSQLiteStatement, entity: Routine) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.description)
        statement.bindString(3, entity.title)
        statement.bindString(4, entity.summary)
        statement.bindString(5, entity.triggerType)
        statement.bindString(6, entity.triggerSchedule)
        statement.bindString(7, entity.triggerPhrase)
        statement.bindString(8, entity.actionsJson)
        statement.bindString(9, entity.outputTarget)
        statement.bindString(10, entity.cardSize)
        statement.bindLong(11, entity.sortOrder.toLong())
        val _tmp: Int = if (entity.isEnabled) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        statement.bindLong(13, entity.lastRunAt)
        statement.bindString(14, entity.lastRunOutput)
        statement.bindString(15, entity.nextRunDisplay)
        statement.bindLong(16, entity.createdAt)
        statement.bindString(17, entity.icon)
        statement.bindLong(18, entity.id)
      }
    }
    // Deletes by key without needing a full Routine; with an unknown id it affects zero rows.
    this.__preparedStmtOfDeleteById = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM routines WHERE id = ?"
    }
    // Takes the flag at position 1 and the id at position 2, matching the binding order in
    // setEnabled.
    this.__preparedStmtOfSetEnabled = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE routines SET isEnabled = ? WHERE id = ?"
    }
    // Bind order is timestamp, output, id, as used in updateLastRun.
    this.__preparedStmtOfUpdateLastRun = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE routines SET lastRunAt = ?, lastRunOutput = ? WHERE id = ?"
    }
  }

  /**
   * The true argument asks CoroutinesRoom to run the callable as a transactional write, and the
   * body also opens its own transaction. The insert commits only when insertAndReturnId returns
   * without throwing. The result is the row id of the inserted row; for an id of 0 that is the
   * newly picked key.
   */
  public override suspend fun insert(routine: Routine): Long = CoroutinesRoom.execute(__db, true,
      object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfRoutine.insertAndReturnId(routine)
        // Marking success before endTransaction is what commits. If insertAndReturnId throws, this
        // line is skipped and endTransaction rolls the write back.
        __db.setTransactionSuccessful()
        return _result
      } finally {
        // endTransaction sits in finally so the transaction is closed whether the write succeeded
        // or threw.
        __db.endTransaction()
      }
    }
  })

  /**
   * Removes the row with the same id as the given Routine in its own transaction. The affected-row
   * count from handle is discarded, so callers can't tell whether a row existed.
   */
  public override suspend fun delete(routine: Routine): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deletionAdapterOfRoutine.handle(routine)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Overwrites every column of the stored row with the values of the given Routine, keyed by its
   * id. Like delete, it discards the count, so a missing row passes silently.
   */
  public override suspend fun update(routine: Routine): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __updateAdapterOfRoutine.handle(routine)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Same effect as delete, but keyed by a bare id.
   */
  public override suspend fun deleteById(id: Long): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      // The shared statement is acquired once per call and bound before the transaction opens. The
      // outer finally hands it back so later deleteById calls can reuse the compiled SQL.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          // executeUpdateDelete returns the number of deleted rows; the value is ignored here.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteById.release(_stmt)
      }
    }
  })

  /**
   * Reads every routine, lowest sortOrder first and, within equal sortOrder, newest createdAt
   * first. For example, rows (sortOrder 0, createdAt 100), (0, 200) and (1, 50) come back as (0,
   * 200), (0, 100), (1, 50).
   */
  public override suspend fun getAll(): List<Routine> {
    val _sql: String = "SELECT * FROM routines ORDER BY sortOrder ASC, createdAt DESC"
    // The second argument is the number of bind arguments, here 0. The query object is released in
    // the finally below once the cursor has been read.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // false means CoroutinesRoom does not wrap this read in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Routine>>
        {
      public override fun call(): List<Routine> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column positions are looked up by name once, before the loop, so SELECT * works
          // however the table orders its columns. A missing column throws here instead of yielding
          // misplaced data.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfSummary: Int = getColumnIndexOrThrow(_cursor, "summary")
          val _cursorIndexOfTriggerType: Int = getColumnIndexOrThrow(_cursor, "triggerType")
          val _cursorIndexOfTriggerSchedule: Int = getColumnIndexOrThrow(_cursor, "triggerSchedule")
          val _cursorIndexOfTriggerPhrase: Int = getColumnIndexOrThrow(_cursor, "triggerPhrase")
          val _cursorIndexOfActionsJson: Int = getColumnIndexOrThrow(_cursor, "actionsJson")
          val _cursorIndexOfOutputTarget: Int = getColumnIndexOrThrow(_cursor, "outputTarget")
          val _cursorIndexOfCardSize: Int = getColumnIndexOrThrow(_cursor, "cardSize")
          val _cursorIndexOfSortOrder: Int = getColumnIndexOrThrow(_cursor, "sortOrder")
          val _cursorIndexOfIsEnabled: Int = getColumnIndexOrThrow(_cursor, "isEnabled")
          val _cursorIndexOfLastRunAt: Int = getColumnIndexOrThrow(_cursor, "lastRunAt")
          val _cursorIndexOfLastRunOutput: Int = getColumnIndexOrThrow(_cursor, "lastRunOutput")
          val _cursorIndexOfNextRunDisplay: Int = getColumnIndexOrThrow(_cursor, "nextRunDisplay")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, "icon")
          // Sized to the row count so the list needn't grow while it fills. An empty table yields
          // an empty list, not null.
          val _result: MutableList<Routine> = ArrayList<Routine>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Routine
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpSummary: String
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary)
            val _tmpTriggerType: String
            _tmpTriggerType = _cursor.getString(_cursorIndexOfTriggerType)
            val _tmpTriggerSchedule: String
            _tmpTriggerSchedule = _cursor.getString(_cursorIndexOfTriggerSchedule)
            val _tmpTriggerPhrase: String
            _tmpTriggerPhrase = _cursor.getString(_cursorIndexOfTriggerPhrase)
            val _tmpActionsJson: String
            _tmpActionsJson = _cursor.getString(_cursorIndexOfActionsJson)
            val _tmpOutputTarget: String
            _tmpOutputTarget = _cursor.getString(_cursorIndexOfOutputTarget)
            val _tmpCardSize: String
            _tmpCardSize = _cursor.getString(_cursorIndexOfCardSize)
            val _tmpSortOrder: Int
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder)
            val _tmpIsEnabled: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled)
            // Any nonzero integer reads as true, so a stored 1 gives true and 0 gives false.
            _tmpIsEnabled = _tmp != 0
            val _tmpLastRunAt: Long
            _tmpLastRunAt = _cursor.getLong(_cursorIndexOfLastRunAt)
            val _tmpLastRunOutput: String
            _tmpLastRunOutput = _cursor.getString(_cursorIndexOfLastRunOutput)
            val _tmpNextRunDisplay: String
            _tmpNextRunDisplay = _cursor.getString(_cursorIndexOfNextRunDisplay)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            val _tmpIcon: String
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
            // Arguments follow the Routine constructor's parameter order, which matches the column
            // order the adapters write. A field added to Routine must be read here and in the
            // other three row readers.
            _item = Routine(_tmpId,_tmpDescription,_tmpTitle,_tmpSummary,_tmpTriggerType,_tmpTriggerSchedule,_tmpTriggerPhrase,_tmpActionsJson,_tmpOutputTarget,_tmpCardSize,_tmpSortOrder,_tmpIsEnabled,_tmpLastRunAt,_tmpLastRunOutput,_tmpNextRunDisplay,_tmpCreatedAt,_tmpIcon)
            _result.add(_item)
          }
          return _result
        } finally {
          // Closing the cursor and releasing the query in finally frees them even when a column
          // lookup or read throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns a Flow rather than suspending. CoroutinesRoom.createFlow runs the callable when the
   * flow is collected and again each time Room reports a change to the routines table. Each run
   * emits a fresh list in the same order as getAll.
   */
  public override fun getAllFlow(): Flow<List<Routine>> {
    val _sql: String = "SELECT * FROM routines ORDER BY sortOrder ASC, createdAt DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The table-name array ties re-runs to writes on routines; writes to any other table do not
    // trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("routines"), object : Callable<List<Routine>>
        {
      public override fun call(): List<Routine> {
        // Each re-run opens a new cursor from the same _statement, so the statement is not
        // released here.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfSummary: Int = getColumnIndexOrThrow(_cursor, "summary")
          val _cursorIndexOfTriggerType: Int = getColumnIndexOrThrow(_cursor, "triggerType")
          val _cursorIndexOfTriggerSchedule: Int = getColumnIndexOrThrow(_cursor, "triggerSchedule")
          val _cursorIndexOfTriggerPhrase: Int = getColumnIndexOrThrow(_cursor, "triggerPhrase")
          val _cursorIndexOfActionsJson: Int = getColumnIndexOrThrow(_cursor, "actionsJson")
          val _cursorIndexOfOutputTarget: Int = getColumnIndexOrThrow(_cursor, "outputTarget")
          val _cursorIndexOfCardSize: Int = getColumnIndexOrThrow(_cursor, "cardSize")
          val _cursorIndexOfSortOrder: Int = getColumnIndexOrThrow(_cursor, "sortOrder")
          val _cursorIndexOfIsEnabled: Int = getColumnIndexOrThrow(_cursor, "isEnabled")
          val _cursorIndexOfLastRunAt: Int = getColumnIndexOrThrow(_cursor, "lastRunAt")
          val _cursorIndexOfLastRunOutput: Int = getColumnIndexOrThrow(_cursor, "lastRunOutput")
          val _cursorIndexOfNextRunDisplay: Int = getColumnIndexOrThrow(_cursor, "nextRunDisplay")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, "icon")
          val _result: MutableList<Routine> = ArrayList<Routine>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Routine
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpSummary: String
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary)
            val _tmpTriggerType: String
            _tmpTriggerType = _cursor.getString(_cursorIndexOfTriggerType)
            val _tmpTriggerSchedule: String
            _tmpTriggerSchedule = _cursor.getString(_cursorIndexOfTriggerSchedule)
            val _tmpTriggerPhrase: String
            _tmpTriggerPhrase = _cursor.getString(_cursorIndexOfTriggerPhrase)
            val _tmpActionsJson: String
            _tmpActionsJson = _cursor.getString(_cursorIndexOfActionsJson)
            val _tmpOutputTarget: String
            _tmpOutputTarget = _cursor.getString(_cursorIndexOfOutputTarget)
            val _tmpCardSize: String
            _tmpCardSize = _cursor.getString(_cursorIndexOfCardSize)
            val _tmpSortOrder: Int
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder)
            val _tmpIsEnabled: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled)
            _tmpIsEnabled = _tmp != 0
            val _tmpLastRunAt: Long
            _tmpLastRunAt = _cursor.getLong(_cursorIndexOfLastRunAt)
            val _tmpLastRunOutput: String
            _tmpLastRunOutput = _cursor.getString(_cursorIndexOfLastRunOutput)
            val _tmpNextRunDisplay: String
            _tmpNextRunDisplay = _cursor.getString(_cursorIndexOfNextRunDisplay)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            val _tmpIcon: String
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
            _item = Routine(_tmpId,_tmpDescription,_tmpTitle,_tmpSummary,_tmpTriggerType,_tmpTriggerSchedule,_tmpTriggerPhrase,_tmpActionsJson,_tmpOutputTarget,_tmpCardSize,_tmpSortOrder,_tmpIsEnabled,_tmpLastRunAt,_tmpLastRunOutput,_tmpNextRunDisplay,_tmpCreatedAt,_tmpIcon)
            _result.add(_item)
          }
          return _result
        } finally {
          // Only the cursor is closed per emission; the query object stays alive for the next
          // re-run.
          _cursor.close()
        }
      }

      // The query object is released only when this callable is garbage-collected, since every
      // emission reuses it.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Looks up one routine by key and returns null when no row has that id.
   */
  public override suspend fun getById(id: Long): Routine? {
    val _sql: String = "SELECT * FROM routines WHERE id = ?"
    // One bind argument, the id, bound at 1-based position 1 before the query runs.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Routine?> {
      public override fun call(): Routine? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfSummary: Int = getColumnIndexOrThrow(_cursor, "summary")
          val _cursorIndexOfTriggerType: Int = getColumnIndexOrThrow(_cursor, "triggerType")
          val _cursorIndexOfTriggerSchedule: Int = getColumnIndexOrThrow(_cursor, "triggerSchedule")
          val _cursorIndexOfTriggerPhrase: Int = getColumnIndexOrThrow(_cursor, "triggerPhrase")
          val _cursorIndexOfActionsJson: Int = getColumnIndexOrThrow(_cursor, "actionsJson")
          val _cursorIndexOfOutputTarget: Int = getColumnIndexOrThrow(_cursor, "outputTarget")
          val _cursorIndexOfCardSize: Int = getColumnIndexOrThrow(_cursor, "cardSize")
          val _cursorIndexOfSortOrder: Int = getColumnIndexOrThrow(_cursor, "sortOrder")
          val _cursorIndexOfIsEnabled: Int = getColumnIndexOrThrow(_cursor, "isEnabled")
          val _cursorIndexOfLastRunAt: Int = getColumnIndexOrThrow(_cursor, "lastRunAt")
          val _cursorIndexOfLastRunOutput: Int = getColumnIndexOrThrow(_cursor, "lastRunOutput")
          val _cursorIndexOfNextRunDisplay: Int = getColumnIndexOrThrow(_cursor, "nextRunDisplay")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, "icon")
          val _result: Routine?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpSummary: String
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary)
            val _tmpTriggerType: String
            _tmpTriggerType = _cursor.getString(_cursorIndexOfTriggerType)
            val _tmpTriggerSchedule: String
            _tmpTriggerSchedule = _cursor.getString(_cursorIndexOfTriggerSchedule)
            val _tmpTriggerPhrase: String
            _tmpTriggerPhrase = _cursor.getString(_cursorIndexOfTriggerPhrase)
            val _tmpActionsJson: String
            _tmpActionsJson = _cursor.getString(_cursorIndexOfActionsJson)
            val _tmpOutputTarget: String
            _tmpOutputTarget = _cursor.getString(_cursorIndexOfOutputTarget)
            val _tmpCardSize: String
            _tmpCardSize = _cursor.getString(_cursorIndexOfCardSize)
            val _tmpSortOrder: Int
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder)
            val _tmpIsEnabled: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled)
            _tmpIsEnabled = _tmp != 0
            val _tmpLastRunAt: Long
            _tmpLastRunAt = _cursor.getLong(_cursorIndexOfLastRunAt)
            val _tmpLastRunOutput: String
            _tmpLastRunOutput = _cursor.getString(_cursorIndexOfLastRunOutput)
            val _tmpNextRunDisplay: String
            _tmpNextRunDisplay = _cursor.getString(_cursorIndexOfNextRunDisplay)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            val _tmpIcon: String
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
            _result =
                Routine(_tmpId,_tmpDescription,_tmpTitle,_tmpSummary,_tmpTriggerType,_tmpTriggerSchedule,_tmpTriggerPhrase,_tmpActionsJson,_tmpOutputTarget,_tmpCardSize,_tmpSortOrder,_tmpIsEnabled,_tmpLastRunAt,_tmpLastRunOutput,_tmpNextRunDisplay,_tmpCreatedAt,_tmpIcon)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns only rows whose isEnabled column is exactly 1, the value the adapters and setEnabled
   * write for true. They are ordered by sortOrder alone, so rows with equal sortOrder come back in
   * whatever order SQLite yields.
   */
  public override suspend fun getEnabled(): List<Routine> {
    val _sql: String = "SELECT * FROM routines WHERE isEnabled = 1 ORDER BY sortOrder ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Routine>>
        {
      public override fun call(): List<Routine> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfSummary: Int = getColumnIndexOrThrow(_cursor, "summary")
          val _cursorIndexOfTriggerType: Int = getColumnIndexOrThrow(_cursor, "triggerType")
          val _cursorIndexOfTriggerSchedule: Int = getColumnIndexOrThrow(_cursor, "triggerSchedule")
          val _cursorIndexOfTriggerPhrase: Int = getColumnIndexOrThrow(_cursor, "triggerPhrase")
          val _cursorIndexOfActionsJson: Int = getColumnIndexOrThrow(_cursor, "actionsJson")
          val _cursorIndexOfOutputTarget: Int = getColumnIndexOrThrow(_cursor, "outputTarget")
          val _cursorIndexOfCardSize: Int = getColumnIndexOrThrow(_cursor, "cardSize")
          val _cursorIndexOfSortOrder: Int = getColumnIndexOrThrow(_cursor, "sortOrder")
          val _cursorIndexOfIsEnabled: Int = getColumnIndexOrThrow(_cursor, "isEnabled")
          val _cursorIndexOfLastRunAt: Int = getColumnIndexOrThrow(_cursor, "lastRunAt")
          val _cursorIndexOfLastRunOutput: Int = getColumnIndexOrThrow(_cursor, "lastRunOutput")
          val _cursorIndexOfNextRunDisplay: Int = getColumnIndexOrThrow(_cursor, "nextRunDisplay")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, "icon")
          val _result: MutableList<Routine> = ArrayList<Routine>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Routine
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpSummary: String
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary)
            val _tmpTriggerType: String
            _tmpTriggerType = _cursor.getString(_cursorIndexOfTriggerType)
            val _tmpTriggerSchedule: String
            _tmpTriggerSchedule = _cursor.getString(_cursorIndexOfTriggerSchedule)
            val _tmpTriggerPhrase: String
            _tmpTriggerPhrase = _cursor.getString(_cursorIndexOfTriggerPhrase)
            val _tmpActionsJson: String
            _tmpActionsJson = _cursor.getString(_cursorIndexOfActionsJson)
            val _tmpOutputTarget: String
            _tmpOutputTarget = _cursor.getString(_cursorIndexOfOutputTarget)
            val _tmpCardSize: String
            _tmpCardSize = _cursor.getString(_cursorIndexOfCardSize)
            val _tmpSortOrder: Int
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder)
            val _tmpIsEnabled: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled)
            _tmpIsEnabled = _tmp != 0
            val _tmpLastRunAt: Long
            _tmpLastRunAt = _cursor.getLong(_cursorIndexOfLastRunAt)
            val _tmpLastRunOutput: String
            _tmpLastRunOutput = _cursor.getString(_cursorIndexOfLastRunOutput)
            val _tmpNextRunDisplay: String
            _tmpNextRunDisplay = _cursor.getString(_cursorIndexOfNextRunDisplay)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            val _tmpIcon: String
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
            _item = Routine(_tmpId,_tmpDescription,_tmpTitle,_tmpSummary,_tmpTriggerType,_tmpTriggerSchedule,_tmpTriggerPhrase,_tmpActionsJson,_tmpOutputTarget,_tmpCardSize,_tmpSortOrder,_tmpIsEnabled,_tmpLastRunAt,_tmpLastRunOutput,_tmpNextRunDisplay,_tmpCreatedAt,_tmpIcon)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Selects enabled routines whose triggerType equals the given string. There is no ORDER BY, so
   * their order is whatever SQLite returns.
   */
  public override suspend fun getByTriggerType(triggerType: String): List<Routine> {
    val _sql: String = "SELECT * FROM routines WHERE triggerType = ? AND isEnabled = 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The string is bound as a parameter, so it is compared as a literal value and never parsed as
    // SQL.
    _statement.bindString(_argIndex, triggerType)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Routine>>
        {
      public override fun call(): List<Routine> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfSummary: Int = getColumnIndexOrThrow(_cursor, "summary")
          val _cursorIndexOfTriggerType: Int = getColumnIndexOrThrow(_cursor, "triggerType")
          val _cursorIndexOfTriggerSchedule: Int = getColumnIndexOrThrow(_cursor, "triggerSchedule")
          val _cursorIndexOfTriggerPhrase: Int = getColumnIndexOrThrow(_cursor, "triggerPhrase")
          val _cursorIndexOfActionsJson: Int = getColumnIndexOrThrow(_cursor, "actionsJson")
          val _cursorIndexOfOutputTarget: Int = getColumnIndexOrThrow(_cursor, "outputTarget")
          val _cursorIndexOfCardSize: Int = getColumnIndexOrThrow(_cursor, "cardSize")
          val _cursorIndexOfSortOrder: Int = getColumnIndexOrThrow(_cursor, "sortOrder")
          val _cursorIndexOfIsEnabled: Int = getColumnIndexOrThrow(_cursor, "isEnabled")
          val _cursorIndexOfLastRunAt: Int = getColumnIndexOrThrow(_cursor, "lastRunAt")
          val _cursorIndexOfLastRunOutput: Int = getColumnIndexOrThrow(_cursor, "lastRunOutput")
          val _cursorIndexOfNextRunDisplay: Int = getColumnIndexOrThrow(_cursor, "nextRunDisplay")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, "icon")
          val _result: MutableList<Routine> = ArrayList<Routine>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Routine
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpSummary: String
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary)
            val _tmpTriggerType: String
            _tmpTriggerType = _cursor.getString(_cursorIndexOfTriggerType)
            val _tmpTriggerSchedule: String
            _tmpTriggerSchedule = _cursor.getString(_cursorIndexOfTriggerSchedule)
            val _tmpTriggerPhrase: String
            _tmpTriggerPhrase = _cursor.getString(_cursorIndexOfTriggerPhrase)
            val _tmpActionsJson: String
            _tmpActionsJson = _cursor.getString(_cursorIndexOfActionsJson)
            val _tmpOutputTarget: String
            _tmpOutputTarget = _cursor.getString(_cursorIndexOfOutputTarget)
            val _tmpCardSize: String
            _tmpCardSize = _cursor.getString(_cursorIndexOfCardSize)
            val _tmpSortOrder: Int
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder)
            val _tmpIsEnabled: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled)
            _tmpIsEnabled = _tmp != 0
            val _tmpLastRunAt: Long
            _tmpLastRunAt = _cursor.getLong(_cursorIndexOfLastRunAt)
            val _tmpLastRunOutput: String
            _tmpLastRunOutput = _cursor.getString(_cursorIndexOfLastRunOutput)
            val _tmpNextRunDisplay: String
            _tmpNextRunDisplay = _cursor.getString(_cursorIndexOfNextRunDisplay)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            val _tmpIcon: String
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
            _item = Routine(_tmpId,_tmpDescription,_tmpTitle,_tmpSummary,_tmpTriggerType,_tmpTriggerSchedule,_tmpTriggerPhrase,_tmpActionsJson,_tmpOutputTarget,_tmpCardSize,_tmpSortOrder,_tmpIsEnabled,_tmpLastRunAt,_tmpLastRunOutput,_tmpNextRunDisplay,_tmpCreatedAt,_tmpIcon)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Counts all rows, enabled or not.
   */
  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM routines"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int> {
      public override fun call(): Int {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int
          // COUNT(*) yields one row even for an empty table, giving 0; the else branch also
          // returns 0 if no row comes back.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0)
          } else {
            _result = 0
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Changes only the isEnabled column of the row with this id, in its own transaction. Other
   * columns, including sortOrder, are untouched, and an unknown id updates nothing.
   */
  public override suspend fun setEnabled(id: Long, enabled: Boolean): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfSetEnabled.acquire()
      var _argIndex: Int = 1
      // Uses the same 1/0 encoding as the adapters, so getEnabled's isEnabled = 1 filter matches a
      // routine after setEnabled(id, true).
      val _tmp: Int = if (enabled) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        // Handed back after the transaction ends, on success or failure, so the next setEnabled
        // can reuse it.
        __preparedStmtOfSetEnabled.release(_stmt)
      }
    }
  })

  /**
   * Records a finished run. For the row with this id only, lastRunAt becomes timestamp as passed
   * and lastRunOutput becomes output.
   */
  public override suspend fun updateLastRun(
    id: Long,
    timestamp: Long,
    output: String,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateLastRun.acquire()
      var _argIndex: Int = 1
      // Positions 1, 2 and 3 follow the placeholders in the shared statement's SQL: lastRunAt,
      // lastRunOutput, then the id in WHERE.
      _stmt.bindLong(_argIndex, timestamp)
      _argIndex = 2
      _stmt.bindString(_argIndex, output)
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        // Released in the outer finally so the shared statement is handed back even when the
        // update or the transaction throws.
        __preparedStmtOfUpdateLastRun.release(_stmt)
      }
    }
  })

  /**
   * Reports which type converter classes this DAO depends on. The list is empty because every
   * Routine field is bound and read directly as a string, long, int or boolean.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
