package com.dratalix.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Registers the four DAOs under one schema version. createAllTables and dropAllTables must name
 * the same four tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /** The Constant SCHEMA_VERSION. */
    public static final int SCHEMA_VERSION = 100;

    /**
     * Creates underlying database table using DAOs.
     * @param db             sqlite db
     * @param ifNotExists if not exists
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // onCreate passes ifNotExists false here, so each CREATE TABLE fails if that table already
        // exists.
        MoneyEntityDao.createTable(db, ifNotExists);
        PddEntityDao.createTable(db, ifNotExists);
        ProgressEntityDao.createTable(db, ifNotExists);
        RecordEntityDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     * @param db       db
     * @param ifExists if exists
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        MoneyEntityDao.dropTable(db, ifExists);
        PddEntityDao.dropTable(db, ifExists);
        ProgressEntityDao.dropTable(db, ifExists);
        RecordEntityDao.dropTable(db, ifExists);
    }
    /**
     * WARNING: Drops all tables on upgrade!
     * The Class DevOpenHelper.
     */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Instantiates a new dev open helper.
         * @param context the context
         * @param name    the name
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        /**
         * Instantiates a new dev open helper.
         * @param context the context
         * @param name    the name
         * @param factory the factory
         */
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Any version change handled here drops all four tables and rebuilds them empty, so
            // every stored row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    /**
     * Instantiates a new dao master.
     * @param db the db
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    /**
     * Instantiates a new dao master.
     * @param db the db
     */
    public DaoMaster(Database db) {
        // The version given here must match what the open helpers pass. Raising SCHEMA_VERSION
        // makes existing databases go through onUpgrade.
        super(db, SCHEMA_VERSION);
        // Each class registered here must also be looked up in the DaoSession constructor, and the
        // reverse holds too.
        registerDaoClass(MoneyEntityDao.class);
        registerDaoClass(PddEntityDao.class);
        registerDaoClass(ProgressEntityDao.class);
        registerDaoClass(RecordEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default Session scope hands back the same object when one key is loaded twice within
        // a session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * The Class OpenHelper.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Instantiates a new open helper.
         * @param context the context
         * @param name    the name
         */
        public OpenHelper(Context context, String name) {
            // On an existing file with a lower stored version, opening runs onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }
        /**
         * Instantiates a new open helper.
         * @param context the context
         * @param name    the name
         * @param factory the factory
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    /**
     * Creates a new development DAO session.
     * @param context the context
     * @param name    the name
     * @return a new DAO session within an SQLite database
     */
    public static DaoSession newDevSession(Context context, String name) {
        // This uses DevOpenHelper, so a schema version bump wipes the data. The database is opened
        // for writing.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
