/*
 * Maps MoneyEntity objects to rows of the MONEY_ENTITY table through greenDAO's AbstractDao. The
 * static createTable and dropTable manage the schema. bindValues writes an entity into statement
 * parameters 1 to 8, and readEntity reads columns offset to offset+7, both in the column order of
 * the CREATE statement. The _id column is the key: a null id lets SQLite assign one on insert, and
 * updateKeyAfterInsert then stores that row id in the entity.
 */
package com.dratalix.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MoneyEntityDao extends AbstractDao<MoneyEntity, Long> {
	/** The Constant TABLENAME. */
	public static final String TABLENAME = "MONEY_ENTITY";

	/**
	 * Instantiates a new money entity dao.
	 * 
	 * @param config
	 *            the config
	 */
	public MoneyEntityDao(DaoConfig config) {
		super(config);
	}

	/**
	 * Instantiates a new money entity dao.
	 * 
	 * @param config
	 *            the config
	 * @param daoSession
	 *            the dao session
	 */
	public MoneyEntityDao(DaoConfig config, DaoSession daoSession) {
		// DaoSession uses this form, passing a config cloned for the session with its identity
		// scope already set.
		super(config, daoSession);
	}

	/**
	 * Creates the table.
	 * 
	 * @param db
	 *            the db
	 * @param ifNotExists
	 *            the if not exists
	 */
	public static void createTable(Database db, boolean ifNotExists) {
		// With ifNotExists true, an existing table is left alone instead of raising an SQL error;
		// OpenHelper.onCreate passes false.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// This column order fixes the offsets and bind indexes below: _id is cursor column
		// offset+0 and bind index 1, and END_COUNT is offset+7 and bind index 8. AUTOINCREMENT
		// keeps SQLite from reusing ids of deleted rows.
		db.execSQL("CREATE TABLE " + constraint + "\"MONEY_ENTITY\" (" + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
				+ // 0: id
				"\"ITEM_ID\" INTEGER NOT NULL ," + // 1: itemId
				"\"START_NUM\" REAL NOT NULL ," + // 2: startNum
				"\"NOW_NUM\" REAL NOT NULL ," + // 3: nowNum
				"\"TIME\" INTEGER NOT NULL ," + // 4: time
				"\"STATUS\" INTEGER NOT NULL ," + // 5: status
				"\"START_COUNT\" INTEGER NOT NULL ," + // 6: startCount
				"\"END_COUNT\" INTEGER NOT NULL );"); // 7: endCount
	}

	/**
	 * Drop table.
	 * 
	 * @param db
	 *            the db
	 * @param ifExists
	 *            the if exists
	 */
	public static void dropTable(Database db, boolean ifExists) {
		// DevOpenHelper passes true, so an upgrade still succeeds when this table is absent.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MONEY_ENTITY\"";
		db.execSQL(sql);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.greenrobot.greendao.AbstractDao#getKey(java.lang.Object )
	 */
	@Override
	public Long getKey(MoneyEntity entity) {
		// A null entity yields a null key instead of an exception.
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.greenrobot.greendao.AbstractDao#hasKey(java.lang.Object)
	 */
	@Override
	public boolean hasKey(MoneyEntity entity) {
		// A null id marks the entity as having no key.
		return entity.getId() != null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.greenrobot.greendao.AbstractDao#isEntityUpdateable()
	 */
	@Override
	public final boolean isEntityUpdateable() {
		return true;
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// Column offset+0 is _id; a NULL value gives a null key.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public final Long updateKeyAfterInsert(MoneyEntity entity, long rowId) {
		// Stores the row id SQLite assigned into the entity. For example, if 41 is the largest id
		// ever used, the new row and the entity both get 42.
		entity.setId(rowId);
		return rowId;
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public final void bindValues(DatabaseStatement stmt, MoneyEntity entity) {
		// Clearing first keeps a value left from the previous entity from staying in parameter 1
		// when this entity's id is null.
		stmt.clearBindings();

		Long id = entity.getId();
		// Leaving _id unbound inserts NULL, so SQLite picks the id.
		if (id != null) {
			stmt.bindLong(1, id);
		}
		stmt.bindLong(2, entity.getItemId());
		// The float widens exactly to double, and getFloat on read gives back the same float.
		stmt.bindDouble(3, entity.getStartNum());
		stmt.bindDouble(4, entity.getNowNum());
		stmt.bindLong(5, entity.getTime());
		stmt.bindLong(6, entity.getStatus());
		stmt.bindLong(7, entity.getStartCount());
		stmt.bindLong(8, entity.getEndCount());
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public MoneyEntity readEntity(Cursor cursor, int offset) {
		// Builds a new entity from eight consecutive columns starting at offset, so this row can
		// begin later in a wider cursor.
		MoneyEntity entity = new MoneyEntity( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.getLong(offset + 1), // itemId
				cursor.getFloat(offset + 2), // startNum
				cursor.getFloat(offset + 3), // nowNum
				cursor.getLong(offset + 4), // time
				cursor.getInt(offset + 5), // status
				cursor.getInt(offset + 6), // startCount
				cursor.getInt(offset + 7) // endCount
		);
		return entity;
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public void readEntity(Cursor cursor, MoneyEntity entity, int offset) {
		// Refills an existing entity in place from the same columns the constructing readEntity
		// uses.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setItemId(cursor.getLong(offset + 1));
		entity.setStartNum(cursor.getFloat(offset + 2));
		entity.setNowNum(cursor.getFloat(offset + 3));
		entity.setTime(cursor.getLong(offset + 4));
		entity.setStatus(cursor.getInt(offset + 5));
		entity.setStartCount(cursor.getInt(offset + 6));
		entity.setEndCount(cursor.getInt(offset + 7));

	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public final void bindValues(SQLiteStatement stmt, MoneyEntity entity) {
		// Mirrors the DatabaseStatement overload for a raw SQLiteStatement; both overloads must
		// bind the same indexes in the same order.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
		stmt.bindLong(2, entity.getItemId());
		stmt.bindDouble(3, entity.getStartNum());
		stmt.bindDouble(4, entity.getNowNum());
		stmt.bindLong(5, entity.getTime());
		stmt.bindLong(6, entity.getStatus());
		stmt.bindLong(7, entity.getStartCount());
		stmt.bindLong(8, entity.getEndCount());
	}

	/**
	 * The Class Properties.
	 */
	public static class Properties {
		
		/** The Constant Id. */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		
		/** The Constant ItemId. */
		public final static Property ItemId = new Property(1, long.class, "itemId", false, "ITEM_ID");
		
		/** The Constant StartNum. */
		public final static Property StartNum = new Property(2, float.class, "startNum", false, "START_NUM");
		
		/** The Constant NowNum. */
		public final static Property NowNum = new Property(3, float.class, "nowNum", false, "NOW_NUM");
		
		/** The Constant Time. */
		public final static Property Time = new Property(4, long.class, "time", false, "TIME");
		
		/** The Constant Status. */
		public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
		
		/** The Constant StartCount. */
		public final static Property StartCount = new Property(6, int.class, "startCount", false, "START_COUNT");
		
		/** The Constant EndCount. */
		public final static Property EndCount = new Property(7, int.class, "endCount", false, "END_COUNT");
	}

}
