/*
 * Stores the round's ledger rows through greenDAO. AbstractDao runs inserts, loads and updates,
 * and calls these hooks to take the key, bind a statement and read a row. The column order 0 to 5
 * in createTable is the contract that the bind indexes 1 to 6, the cursor offsets and the
 * Properties ordinals all follow.
 */
package com.dratalix.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps RecordEntity to the RECORD_ENTITY table. The key is the nullable Long id in the _id column.
 */
public class RecordEntityDao extends AbstractDao<RecordEntity, Long> {
	public static final String TABLENAME = "RECORD_ENTITY";

	public RecordEntityDao(DaoConfig config) {
		super(config);
	}

	public RecordEntityDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the table; the column order sets the cursor offsets and bind indexes below. */
	public static void createTable(Database db, boolean ifNotExists) {
		// With ifNotExists true, a second call on an existing table does nothing; with false, that
		// call fails.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"RECORD_ENTITY\" (" +
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"\"TITLE\" TEXT ," + // 1: title
				"\"CONTENT\" TEXT ," + // 2: content
				"\"NUM\" TEXT ," + // 3: num
				"\"ICON\" TEXT ," + // 4: icon
				"\"TIME\" INTEGER NOT NULL );"); // 5: time
	}

	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_ENTITY\"";
		db.execSQL(sql);
	}

	@Override
	public Long getKey(RecordEntity entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(RecordEntity entity) {
		return entity.getId() != null;
	}

	@Override
	public final boolean isEntityUpdateable() {
		return true;
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public final Long updateKeyAfterInsert(RecordEntity entity, long rowId) {
		// Stores the row id SQLite picked back into the entity, so a record inserted with a null
		// id holds its key afterwards.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public final void bindValues(DatabaseStatement stmt, RecordEntity entity) {
		// Prepared statements are reused, so clearing first keeps a null field of this record from
		// inheriting the previous record's value.
		stmt.clearBindings();

		Long id = entity.getId();
		// Index is the column offset plus 1. An unbound id is NULL, so AUTOINCREMENT picks the
		// next row id; null strings likewise stay NULL.
		if (id != null) {
			stmt.bindLong(1, id);
		}
		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(2, title);
		}
		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(3, content);
		}
		String num = entity.getNum();
		if (num != null) {
			stmt.bindString(4, num);
		}
		String icon = entity.getIcon();
		if (icon != null) {
			stmt.bindString(5, icon);
		}
		// time is a primitive long and TIME is NOT NULL, so it is always bound; a record whose
		// time was never set is stored as 0.
		stmt.bindLong(6, entity.getTime());
	}

	/**
	 * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must keep the
	 * same indexes and null handling.
	 */
	@Override
	public final void bindValues(SQLiteStatement stmt, RecordEntity entity) {
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(2, title);
		}
		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(3, content);
		}
		String num = entity.getNum();
		if (num != null) {
			stmt.bindString(4, num);
		}
		String icon = entity.getIcon();
		if (icon != null) {
			stmt.bindString(5, icon);
		}
		stmt.bindLong(6, entity.getTime());
	}

	@Override
	public RecordEntity readEntity(Cursor cursor, int offset) {
		// The nullable columns go through isNull so that NULL becomes null; time at offset 5 has
		// no check because the schema forbids NULL there.
		RecordEntity entity = new RecordEntity( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // num
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
				cursor.getLong(offset + 5) // time
		);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, RecordEntity entity, int offset) {
		// Refills an existing object in place, using the same offsets as the constructing
		// overload.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setTime(cursor.getLong(offset + 5));
	}

	/**
	 * Properties of entity RecordEntity; can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
		public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
		public final static Property Num = new Property(3, String.class, "num", false, "NUM");
		public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
		/**
		 * Time uses long.class to match the primitive field; ordinals 0 to 5 must keep matching
		 * the column positions.
		 */
		public final static Property Time = new Property(5, long.class, "time", false, "TIME");
	}
}
