package com.galnovex.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.galnovex.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;
import org.xutils.x;

public class DB {
    DBConfig mDBConfig;
    /**
     * There is one DB per database name for the whole process. A later call with the same name
     * returns the cached instance and ignores the new version and models.
     */
    static HashMap<String, DB> sMap = new HashMap<>();
    private DbManager mDBM;

    public static DB getDB(Context ctx, DBConfig config) {
        synchronized (DB.class) {
            if (sMap.containsKey(config.name)) {
                return sMap.get(config.name);
            } else {
                DB ret = new DB(ctx, config);
                sMap.put(config.name, ret);
                return ret;
            }
        }
    }

    public static class DBConfig {
        String name;
        int version;

        ArrayList<Class> classes = new ArrayList<>();

        public DBConfig(@NonNull String name, int version) {
            this.name = name;
            this.version = version;
        }

        public void addModel(@NonNull Class c) {
            classes.add(c);
        }
    }

    private DB(Context ctx, DBConfig dbConfig) {
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();
        daoConfig.setDbName(dbConfig.name);
        daoConfig.setDbVersion(dbConfig.version);
        // This listener is a no-op. onCreateTable below is not wired to it.
        daoConfig.setTableCreateListener(new DbManager.TableCreateListener() {
            @Override
            public void onTableCreated(DbManager db, TableEntity<?> table) {
            }
        });
        mDBM = x.getDb(daoConfig);
        mDBConfig = dbConfig;
    }

    public void onCreateTable(SQLiteDatabase db, String tName) {
    }

    /**
     * @param o
     * @return if saved return true, otherwise false
     */
    public boolean saveOrUpdate(@NonNull Object o) {
        boolean ret = true;
        try {
            mDBM.saveOrUpdate(o);
        } catch (Exception e) {
            ret = false;
            Logger.e(e);
        }
        return ret;
    }

    /**
     * @param ent
     * @return if deleted return true, otherwise false
     */
    public boolean delete(@NonNull Object ent) {
        boolean ret = true;
        try {
            mDBM.delete(ent);
        } catch (Exception e) {
            ret = false;
            Logger.e(e);
        }
        return ret;
    }

    /**
     * @param ents any obj list
     * @return count of deleted entities, or -1 if the list is null or empty
     */
    public int deleteAll(List ents) {
        int ret = -1;
        if (ents != null && !ents.isEmpty()) {
            // This counts deletions until the first failure. If the third of five fails, 2 is
            // returned with no error signal beyond the log.
            ret = 0;
            try {
                for (Object ent : ents) {
                    mDBM.delete(ent);
                    ret++;
                }
            } catch (Exception e) {
                Logger.e(e);
            }
        }
        return ret;
    }

    /**
     * @param ent entity class
     * @return if delete ok return count, otherwise -1
     */
    public int deleteAll(Class ent) {
        int ret = -1;
        try {
            String tName = mDBM.getTable(ent).getName();
            int count = mDBM.executeUpdateDelete("DELETE from " + tName);
            // id auto increment
            mDBM.execNonQuery(String.format("update sqlite_sequence set seq=0 where name='%s'", tName));
            ret = count;
        } catch (Exception e) {
            Logger.e(e);
        }
        return ret;
    }

    public int deleteExceptLastCount(Class ent, int count) {
        int ret = -1;
        try {
            String table = mDBM.getTable(ent).getName();
            // This keeps the newest count rows by descending _id and deletes the rest. For
            // example, with ids 1 to 10 and count 3, rows 1 to 7 go. A count of 0 deletes
            // everything, and a negative LIMIT in SQLite means no limit, so nothing is deleted.
            String sql = String.format("DELETE FROM %s where _id NOT IN (SELECT _id from %s ORDER BY _id DESC LIMIT %d)", table, table, count);
            int delCount = mDBM.executeUpdateDelete(sql);
            ret = delCount;
        } catch (Exception e) {
            Logger.e(e);
        }
        return ret;
    }

    /**
     * @param ent
     * @return if update ok return true, otherwise false
     */
    public boolean update(@NonNull Object ent) {
        boolean ret = true;
        try {
            mDBM.update(ent);
        } catch (Exception e) {
            ret = false;
            Logger.e(e);
        }
        return ret;
    }

    /**
     * @param ent
     * @return if exists, return the entity.
     * otherwise return null.
     */
    public <T> T get(@NonNull T ent) {
        T ret = null;
        try {
            // The primary key value is read from the entity and passed as the id argument.
            // The result is null on a miss or an error.
            @SuppressWarnings("unchecked") Class<T> cls = (Class<T>) ent.getClass();
            TableEntity<T> table = mDBM.getTable(cls);
            ret = mDBM.findById(cls, table.getId().getColumnValue(ent));
        } catch (Exception e) {
            Logger.e(e);
        }
        return ret;
    }

    /**
     * @param clazz
     * @param <T>
     * @return all saved of table row.
     */
    public <T> List<T> getAll(@NonNull Class<T> clazz) {
        List<T> ret = null;
        try {
            // The result is null when an exception occurs, so callers must handle null as well as
            // empty.
            ret = mDBM.findAll(clazz);
        } catch (Exception e) {
            Logger.e(e);
        }
        return ret;
    }

    /**
     * The instance stays in sMap after closing, so a later getDB with the same name returns this
     * closed DB.
     */
    public void close() {
        if (mDBM != null) {
            try {
                mDBM.close();
            } catch (IOException e) {
                Logger.e(e);
            }
        }
    }
}
