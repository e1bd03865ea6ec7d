/*
 * Entry point to the local greenDAO database: it owns the schema version and creates or drops the
 * single table. It registers ExcelHistoryBeanDao, so sessions made by newSession can hand out that
 * DAO. DevOpenHelper opens the database file and calls back into createAllTables and dropAllTables
 * when the database is created or its version changes.
 */
package com.brabelio.tpw.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master: creates the schema and hands out sessions with the DAOs it registers.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Raising this makes DevOpenHelper.onUpgrade run on existing databases. That drops and
     * recreates the table, so every stored export history row is lost.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        ExcelHistoryBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        ExcelHistoryBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new org.greenrobot.greendao.database.StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Without this registration, sessions would hold no config for ExcelHistoryBeanDao and
        // could not create it.
        registerDaoClass(ExcelHistoryBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses a session-wide identity scope, so loading the same row twice
        // within one session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database is first made.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Upgrades discard all rows. The table is dropped with IF EXISTS and then recreated
            // through onCreate, which does not need IF NOT EXISTS because the table is gone.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
