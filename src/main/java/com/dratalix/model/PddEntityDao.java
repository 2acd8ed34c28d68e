/*
 * Stores PddEntity rows in SQLite through greenDAO. createTable fixes 21 columns; both bindValues
 * methods write an entity into a statement at 1-based indexes equal to column position plus one,
 * both readEntity methods read a cursor row from offset+0 to offset+20, and Properties names the
 * same columns for queries. The key is the nullable daoId in _id: null before the first insert,
 * then filled by updateKeyAfterInsert from the new row id. Column positions must agree across
 * createTable, bindValues, readEntity and Properties, so a change to one needs the same change in
 * all.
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
 * Maps PddEntity to the PDD_ENTITY table. The key is the nullable Long daoId in the _id column; the
 * server's task id is the ID column.
 */
public class PddEntityDao extends AbstractDao<PddEntity, Long> {
	/**
	 * Table name matching the one quoted in createTable and dropTable.
	 */
	public static final String TABLENAME = "PDD_ENTITY";

	/**
	 * greenDAO builds the DAO from a DaoConfig that holds its database and statements.
	 */
	public PddEntityDao(DaoConfig config) {
		super(config);
	}

	public PddEntityDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the table; the column order sets the cursor offsets and bind indexes below. */
	public static void createTable(Database db, boolean ifNotExists) {
		// With ifNotExists true the call leaves an existing table untouched instead of failing.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// NOT NULL columns hold the entity's primitive fields, which always have a value; TEXT
		// columns may be NULL because their String fields may be null.
		db.execSQL("CREATE TABLE " + constraint + "\"PDD_ENTITY\" (" +
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: daoId
				"\"ID\" INTEGER NOT NULL ," + // 1: id
				"\"PARENT_ID\" INTEGER NOT NULL ," + // 2: parentId
				"\"CHANNEL\" TEXT ," + // 3: channel
				"\"URL\" TEXT ," + // 4: url
				"\"SECOND_URL\" TEXT ," + // 5: secondUrl
				"\"ICON_URL\" TEXT ," + // 6: iconUrl
				"\"TITLE\" TEXT ," + // 7: title
				"\"CONTENT\" TEXT ," + // 8: content
				"\"IMAGE_URL\" TEXT ," + // 9: imageUrl
				"\"COUNTRY\" TEXT ," + // 10: country
				"\"LANGUAGE\" TEXT ," + // 11: language
				"\"NUM_PRICE\" INTEGER NOT NULL ," + // 12: numPrice
				"\"DATA_TYPE\" INTEGER NOT NULL ," + // 13: dataType
				"\"WHATS_NUMBER\" TEXT ," + // 14: whatsNumber
				"\"CHILDREN_LIST\" TEXT ," + // 15: childrenList
				"\"BASE_ID\" INTEGER NOT NULL ," + // 16: baseId
				"\"FINISH_TIME\" INTEGER NOT NULL ," + // 17: finishTime
				"\"FINISH_COUNT\" INTEGER NOT NULL ," + // 18: finishCount
				"\"CLICK_COUNT\" INTEGER NOT NULL ," + // 19: clickCount
				"\"CAN_COMPLETED\" INTEGER NOT NULL );"); // 20: canCompleted
	}

	public static void dropTable(Database db, boolean ifExists) {
		// With ifExists false, dropping a missing table makes SQLite report an error.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PDD_ENTITY\"";
		db.execSQL(sql);
	}

	@Override
	public Long getKey(PddEntity entity) {
		// A null entity yields a null key rather than an exception.
		if (entity != null) {
			return entity.getDaoId();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(PddEntity entity) {
		// An entity with no daoId counts as not yet stored.
		return entity.getDaoId() != null;
	}

	@Override
	public final boolean isEntityUpdateable() {
		// True lets greenDAO update rows in place by key, not only insert and delete.
		return true;
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// offset is where this entity's columns begin in the cursor, so _id sits at offset+0.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public final Long updateKeyAfterInsert(PddEntity entity, long rowId) {
		// Stores the SQLite row id as daoId, so the object can be updated or deleted by key next
		// time; example: the first insert into an empty table returns row id 1, and daoId becomes
		// 1.
		entity.setDaoId(rowId);
		return rowId;
	}

	@Override
	public final void bindValues(DatabaseStatement stmt, PddEntity entity) {
		// Clearing first is needed because null fields are skipped below; without it a reused
		// statement would keep the previous entity's value at that index.
		stmt.clearBindings();

		Long daoId = entity.getDaoId();
		// When daoId is null, index 1 stays unbound and so NULL, and SQLite assigns the next _id
		// on insert.
		if (daoId != null) {
			stmt.bindLong(1, daoId);
		}
		// Index equals column position plus one: id is column 1, bound at 2.
		stmt.bindLong(2, entity.getId());
		stmt.bindLong(3, entity.getParentId());
		// Null strings are left unbound, which stores them as NULL.
		String channel = entity.getChannel();
		if (channel != null) {
			stmt.bindString(4, channel);
		}
		String url = entity.getUrl();
		if (url != null) {
			stmt.bindString(5, url);
		}
		String secondUrl = entity.getSecondUrl();
		if (secondUrl != null) {
			stmt.bindString(6, secondUrl);
		}
		String iconUrl = entity.getIconUrl();
		if (iconUrl != null) {
			stmt.bindString(7, iconUrl);
		}
		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(8, title);
		}
		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(9, content);
		}
		String imageUrl = entity.getImageUrl();
		if (imageUrl != null) {
			stmt.bindString(10, imageUrl);
		}
		String country = entity.getCountry();
		if (country != null) {
			stmt.bindString(11, country);
		}
		String language = entity.getLanguage();
		if (language != null) {
			stmt.bindString(12, language);
		}
		// numPrice is column 12, bound at 13; it goes in as a long and readEntity reads it back
		// with getInt.
		stmt.bindLong(13, entity.getNumPrice());
		stmt.bindLong(14, entity.getDataType());
		String whatsNumber = entity.getWhatsNumber();
		if (whatsNumber != null) {
			stmt.bindString(15, whatsNumber);
		}
		String childrenList = entity.getChildrenList();
		if (childrenList != null) {
			stmt.bindString(16, childrenList);
		}
		// baseId and finishTime are longs; finishCount and clickCount are ints widened to long for
		// binding.
		stmt.bindLong(17, entity.getBaseId());
		stmt.bindLong(18, entity.getFinishTime());
		stmt.bindLong(19, entity.getFinishCount());
		stmt.bindLong(20, entity.getClickCount());
		// The boolean is stored as 1 or 0; readEntity turns any nonzero value back into true.
		stmt.bindLong(21, entity.getCanCompleted() ? 1L : 0L);
	}

	/**
	 * Same bindings as above for the platform SQLiteStatement; the two overloads must stay
	 * identical in index and order.
	 */
	@Override
	public final void bindValues(SQLiteStatement stmt, PddEntity entity) {
		// Cleared so skipped null fields do not keep a previous entity's values.
		stmt.clearBindings();

		Long daoId = entity.getDaoId();
		// A null daoId leaves index 1 unbound so SQLite picks the row id.
		if (daoId != null) {
			stmt.bindLong(1, daoId);
		}
		// id and parentId are primitive longs, so they are always bound.
		stmt.bindLong(2, entity.getId());
		stmt.bindLong(3, entity.getParentId());
		String channel = entity.getChannel();
		if (channel != null) {
			stmt.bindString(4, channel);
		}
		String url = entity.getUrl();
		if (url != null) {
			stmt.bindString(5, url);
		}
		String secondUrl = entity.getSecondUrl();
		if (secondUrl != null) {
			stmt.bindString(6, secondUrl);
		}
		String iconUrl = entity.getIconUrl();
		if (iconUrl != null) {
			stmt.bindString(7, iconUrl);
		}
		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(8, title);
		}
		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(9, content);
		}
		String imageUrl = entity.getImageUrl();
		if (imageUrl != null) {
			stmt.bindString(10, imageUrl);
		}
		String country = entity.getCountry();
		if (country != null) {
			stmt.bindString(11, country);
		}
		String language = entity.getLanguage();
		if (language != null) {
			stmt.bindString(12, language);
		}
		// numPrice and dataType take indexes 13 and 14 for columns 12 and 13.
		stmt.bindLong(13, entity.getNumPrice());
		stmt.bindLong(14, entity.getDataType());
		String whatsNumber = entity.getWhatsNumber();
		if (whatsNumber != null) {
			stmt.bindString(15, whatsNumber);
		}
		String childrenList = entity.getChildrenList();
		if (childrenList != null) {
			stmt.bindString(16, childrenList);
		}
		// Indexes 17 to 20 hold baseId, finishTime, finishCount and clickCount.
		stmt.bindLong(17, entity.getBaseId());
		stmt.bindLong(18, entity.getFinishTime());
		stmt.bindLong(19, entity.getFinishCount());
		stmt.bindLong(20, entity.getClickCount());
		// Index 21 is canCompleted, written as 1 or 0.
		stmt.bindLong(21, entity.getCanCompleted() ? 1L : 0L);
	}

	@Override
	public PddEntity readEntity(Cursor cursor, int offset) {
		// Builds a new entity from one cursor row; the argument order must match PddEntity's
		// constructor, and each nullable column is tested with isNull so NULL becomes null instead
		// of an empty value.
		PddEntity entity = new PddEntity( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // daoId
				cursor.getLong(offset + 1), // id
				cursor.getLong(offset + 2), // parentId
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // channel
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // secondUrl
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // iconUrl
				cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // content
				cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // imageUrl
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // country
				cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // language
				cursor.getInt(offset + 12), // numPrice
				cursor.getInt(offset + 13), // dataType
				cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // whatsNumber
				cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // childrenList
				cursor.getLong(offset + 16), // baseId
				cursor.getLong(offset + 17), // finishTime
				cursor.getInt(offset + 18), // finishCount
				cursor.getInt(offset + 19), // clickCount
				cursor.getShort(offset + 20) != 0 // canCompleted
		);
		// Returned detached here; greenDAO attaches it to its session and identity scope
		// afterwards.
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, PddEntity entity, int offset) {
		// Refills an existing entity in place from the row, in the same column order as the
		// constructor form.
		entity.setDaoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setId(cursor.getLong(offset + 1));
		entity.setParentId(cursor.getLong(offset + 2));
		entity.setChannel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setSecondUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setIconUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setImageUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		entity.setCountry(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setLanguage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		// numPrice and dataType are read as int, so a stored value outside int range would be cut
		// down.
		entity.setNumPrice(cursor.getInt(offset + 12));
		entity.setDataType(cursor.getInt(offset + 13));
		entity.setWhatsNumber(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
		entity.setChildrenList(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
		entity.setBaseId(cursor.getLong(offset + 16));
		entity.setFinishTime(cursor.getLong(offset + 17));
		entity.setFinishCount(cursor.getInt(offset + 18));
		entity.setClickCount(cursor.getInt(offset + 19));
		// Any nonzero stored value reads as true, matching the 1 or 0 that bindValues writes.
		entity.setCanCompleted(cursor.getShort(offset + 20) != 0);
	}

	/**
	 * Properties of entity PddEntity; can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Each ordinal equals the column position; only DaoId is flagged as the primary key, on
		 * column _id.
		 */
		public final static Property DaoId = new Property(0, Long.class, "daoId", true, "_id");
		/**
		 * The server-side id is an ordinary NOT NULL column, separate from the local key.
		 */
		public final static Property Id = new Property(1, long.class, "id", false, "ID");
		public final static Property ParentId = new Property(2, long.class, "parentId", false, "PARENT_ID");
		public final static Property Channel = new Property(3, String.class, "channel", false, "CHANNEL");
		public final static Property Url = new Property(4, String.class, "url", false, "URL");
		public final static Property SecondUrl = new Property(5, String.class, "secondUrl", false, "SECOND_URL");
		public final static Property IconUrl = new Property(6, String.class, "iconUrl", false, "ICON_URL");
		public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
		public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
		public final static Property ImageUrl = new Property(9, String.class, "imageUrl", false, "IMAGE_URL");
		public final static Property Country = new Property(10, String.class, "country", false, "COUNTRY");
		public final static Property Language = new Property(11, String.class, "language", false, "LANGUAGE");
		/**
		 * int-typed properties match the getInt reads in readEntity.
		 */
		public final static Property NumPrice = new Property(12, int.class, "numPrice", false, "NUM_PRICE");
		public final static Property DataType = new Property(13, int.class, "dataType", false, "DATA_TYPE");
		public final static Property WhatsNumber = new Property(14, String.class, "whatsNumber", false, "WHATS_NUMBER");
		public final static Property ChildrenList = new Property(15, String.class, "childrenList", false, "CHILDREN_LIST");
		public final static Property BaseId = new Property(16, long.class, "baseId", false, "BASE_ID");
		public final static Property FinishTime = new Property(17, long.class, "finishTime", false, "FINISH_TIME");
		public final static Property FinishCount = new Property(18, int.class, "finishCount", false, "FINISH_COUNT");
		public final static Property ClickCount = new Property(19, int.class, "clickCount", false, "CLICK_COUNT");
		/**
		 * Typed boolean here, while the column itself stores 1 or 0.
		 */
		public final static Property CanCompleted = new Property(20, boolean.class, "canCompleted", false, "CAN_COMPLETED");
	}
}
