/*
 * Maps ExcelHistoryBean to the EXCEL_HISTORY_BEAN table for greenDAO. The column order is fixed,
 * with _id at index 0 followed by the six text columns, and Properties, createTable, bindValues
 * and readEntity all rely on that same order. On insert, the database assigns _id when the entity
 * has none, and updateKeyAfterInsert copies it back onto the entity.
 */
package com.brabelio.tpw.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for table "EXCEL_HISTORY_BEAN".
 */
public class ExcelHistoryBeanDao extends AbstractDao<ExcelHistoryBean, Long> {

    public static final String TABLENAME = "EXCEL_HISTORY_BEAN";

    /**
     * Properties of entity ExcelHistoryBean, for queries.
     */
    public static class Properties {
        /**
         * The ordinal and column name must match createTable and the offsets in readEntity. For
         * example, Url has ordinal 6 and is read at offset + 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property OfflineId = new Property(2, String.class, "offlineId", false, "OFFLINE_ID");
        public final static Property StartTime = new Property(3, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, String.class, "endTime", false, "END_TIME");
        public final static Property ClassIdName = new Property(5, String.class, "classIdName", false, "CLASS_ID_NAME");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
    }

    public ExcelHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public ExcelHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists set to true lets the statement run against a database that already has the
        // table without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The _id column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite picks the next key for a
        // NULL id and does not reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"EXCEL_HISTORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" TEXT," +
                "\"OFFLINE_ID\" TEXT," +
                "\"START_TIME\" TEXT," +
                "\"END_TIME\" TEXT," +
                "\"CLASS_ID_NAME\" TEXT," +
                "\"URL\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXCEL_HISTORY_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExcelHistoryBean entity) {
        // Clears earlier bindings because statements are reused. A null value is then simply left
        // unbound, which SQLite stores as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bound only when present. A new entity leaves index 1 unbound, so the database
            // assigns the key.
            stmt.bindLong(1, id);
        }
        // Array order matches the bind indexes 2 to 7. userId at i = 0 binds to index 2, and url
        // at i = 5 binds to index 7.
        String[] values = {entity.getUserId(), entity.getOfflineId(), entity.getStartTime(),
                entity.getEndTime(), entity.getClassIdName(), entity.getUrl()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    /**
     * Same binding as the DatabaseStatement variant, for a raw SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExcelHistoryBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] values = {entity.getUserId(), entity.getOfflineId(), entity.getStartTime(),
                entity.getEndTime(), entity.getClassIdName(), entity.getUrl()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, and a NULL there gives null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ExcelHistoryBean readEntity(Cursor cursor, int offset) {
        ExcelHistoryBean entity = new ExcelHistoryBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExcelHistoryBean entity, int offset) {
        // offset is where this entity's columns start in the cursor row, so the entity can be read
        // from the middle of a wider row. Each column sits at offset plus its ordinal, and a NULL
        // column gives a null field.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOfflineId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClassIdName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(ExcelHistoryBean entity, long rowId) {
        // Writes the new row id onto the entity, so later updates and deletes of the same object
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ExcelHistoryBean entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ExcelHistoryBean entity) {
        // Unlike getKey, this dereferences the entity, so it throws on null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
