/*
 * Stores progress-timeline steps through greenDAO. AbstractDao runs inserts, loads and updates,
 * and calls the hooks here to take the key, bind a statement and read a row. The column order 0 to
 * 2 in createTable is the contract that the bind indexes 1 to 3, the cursor offsets and the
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
 * Maps ProgressEntity to the PROGRESS_ENTITY table. The key is the nullable Long id in the _id column.
 */
public class ProgressEntityDao extends AbstractDao<ProgressEntity, Long> {
	public static final String TABLENAME = "PROGRESS_ENTITY";

	public ProgressEntityDao(DaoConfig config) {
		super(config);
	}

	public ProgressEntityDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the table; the column order sets the cursor offsets and bind indexes below. */
	public static void createTable(Database db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"PROGRESS_ENTITY\" (" +
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"\"TITLE\" TEXT ," + // 1: title
				"\"CONTENT\" TEXT );"); // 2: content
	}

	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROGRESS_ENTITY\"";
		db.execSQL(sql);
	}

	@Override
	public Long getKey(ProgressEntity entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(ProgressEntity entity) {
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
	public final Long updateKeyAfterInsert(ProgressEntity entity, long rowId) {
		// Writes the row id that SQLite picked back into the entity, so a step inserted with a
		// null id carries its key afterwards and hasKey turns true.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public final void bindValues(DatabaseStatement stmt, ProgressEntity entity) {
		// Prepared statements are reused across rows, so clearing first makes a field skipped
		// below go in as NULL instead of keeping the previous entity's value.
		stmt.clearBindings();

		Long id = entity.getId();
		// Bind indexes are 1-based, one more than the column offset. A null id stays unbound, i.e.
		// NULL, which lets the AUTOINCREMENT key assign the next row id.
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
	}

	@Override
	public final void bindValues(SQLiteStatement stmt, ProgressEntity entity) {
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
	}

	@Override
	public ProgressEntity readEntity(Cursor cursor, int offset) {
		// Each column goes through isNull first, so a NULL column becomes null instead of whatever
		// getLong or getString would return for it.
		ProgressEntity entity = new ProgressEntity( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // content
		);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, ProgressEntity entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
	}

	/**
	 * Properties of entity ProgressEntity; can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Ordinals 0 to 2 must keep equal to the column positions; only Id is flagged as the
		 * primary key, and it names the _id column.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
		public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
	}
}
