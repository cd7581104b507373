/*
 * Runs SQLite statements against one database file opened in app-private mode, turning results
 * into status strings or lists of string rows. The constructor opens or creates the file and
 * stores the handle in a static field, so every instance works on whichever database the latest
 * constructor opened. Writes go through raw SQL strings or through a HashMap copied into
 * ContentValues. Reads walk a cursor and copy each row into a String array. Methods catch their
 * own exceptions and report failure as an error string or a null list.
 */
package com.melbenia.utils.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melbenia.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SqLite工具类
 */
public class SQLUtil {

    /**
     * Shared by all instances and replaced by each constructor call.
     */
    static SQLiteDatabase sdb;

    public SQLUtil(Context context, String dbFileName) {
        sdb = context.openOrCreateDatabase(dbFileName, Context.MODE_PRIVATE, null);
    }

    /**
     * 创建数据表
     *
     * @param table create sql  onlt create new table
     * @return
     */
    public String createTable(String table) {
        try {
            // Runs any single statement, not only CREATE TABLE; creating a table that already
            // exists throws and returns the error string unless the SQL says IF NOT EXISTS.
            sdb.execSQL(table);
            return "table create ok!";
        } catch (Exception e) {
            return "table create error!";
        }
    }

    /**
     * sql保存
     *
     * @param sql
     * @return
     */
    public String insert01(String sql) {
        try {
            // Success means only that no exception was thrown; execSQL gives no row id or count.
            sdb.execSQL(sql);
            return "data insert ok";
        } catch (Exception e) {
            e.printStackTrace();
            return "data insert error";
        }
    }

    /**
     * hashsmap保存方法
     *
     * @param talbleName
     * @return
     */
    public String inser02(String talbleName, HashMap mHashMapp) {
        try {
            ContentValues cv = new ContentValues();
            Set<Map.Entry> sets = mHashMapp.entrySet();
            for (Map.Entry obj : sets) {
                // Keys and values are both stored as text via String.valueOf, so an Integer 3
                // becomes "3" and a null value becomes the text "null".
                cv.put(String.valueOf(obj.getKey()), String.valueOf(obj.getValue()));
                LogUtils.i(obj.getKey() + ":" + obj.getValue() + ":" + obj.hashCode() + "\n");
            }
            // insert reports failure by returning -1 instead of throwing, hence the explicit
            // check.
            long rowid = sdb.insert(talbleName, null, cv);   // SQLiteDatabase db.insert(表名，不设置为null,键值对);
            if (rowid == -1) {
                return "insert error";
            }
        } catch (Exception e) {
            return "insert error";
        }
        return "insert ok";
    }


    /**
     * 数据库全表所有数据
     */
    public List<String[]> queryAll01(String sql, int count) {
        try {
            List<String[]> list = new ArrayList<String[]>();
            Cursor cursor = sdb.rawQuery(sql, null);
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and an empty list is returned.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                String[] rs = new String[count];
                for (int i = 0; i < count; i++) {
                    // Columns are read by position 0 to count-1; a count larger than the result's
                    // column count throws, and the method returns null.
                    rs[i] = cursor.getString(i);
                }
                list.add(rs);
            }
            // 查询完毕，关闭游标
            cursor.close();
            return list;
        } catch (Exception e) {
            LogUtils.i("查询失败");
            return null;
        }
    }

    /**
     * 数组方式查询，可以设置where 条件
     */
    public List<String[]> query02(String sql, String[] column, String[] args) {
        try {
            List<String[]> list = new ArrayList<String[]>();
            // args bind the ? placeholders in sql in order; null means there are none.
            Cursor cursor = sdb.rawQuery(sql, args);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                String[] rs = new String[column.length];
                for (int i = 0; i < column.length; i++) {
                    // Each requested name is looked up in the result. A name that is not present
                    // gives index -1, getString throws, and the whole call returns null.
                    rs[i] = cursor.getString(cursor.getColumnIndex(column[i]));
                }
                list.add(rs);
            }
            // 查询完毕，关闭游标
            cursor.close();
            return list;
        } catch (Exception e) {
            LogUtils.i("查询失败");
            return null;
        }
    }

    /**
     * SQLiteDatabase方式 参数();
     */
    public List<String[]> query03(String table, String[] td, String whereClause, String[] args, String sql) {
        try {
            List<String[]> list = new ArrayList<String[]>();
            // Maps to query(table, columns, selection, selectionArgs, groupBy, having, orderBy),
            // so the sql parameter is an ORDER BY clause, not a statement. td must be non-null
            // because its length sizes each row.
            Cursor cursor = sdb.query(table, td, whereClause, args, null, null, sql);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                String[] rs = new String[td.length];
                for (int i = 0; i < td.length; i++) {
                    rs[i] = cursor.getString(cursor.getColumnIndex(td[i]));
                }
                list.add(rs);
            }
            // 查询完毕，关闭游标
            cursor.close();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("查询失败");
            return null;
        }
    }


    /**
     * 修改数据库表中所填数据(HashMap储存数据)
     */
    public String alterData(String table, HashMap hashMap, String whereClause, String[] whereArgs) {
        try {
            ContentValues cv = new ContentValues();
            Set<Map.Entry> sets = hashMap.entrySet();
            for (Map.Entry obj : sets) {
                // Uses the same String.valueOf conversion as inser02, so every updated column
                // receives text.
                cv.put(String.valueOf(obj.getKey()), String.valueOf(obj.getValue()));
                LogUtils.i(obj.getKey() + ":" + obj.getValue() + ":" + obj.hashCode() + "\n");
            }
            // A null whereClause updates every row. The count of changed rows goes into the
            // message, so 3 changed rows give a message containing 3.
            int rowNum = sdb.update(table, cv, whereClause, whereArgs);
            return "成功修改" + String.valueOf(rowNum) + "行";
        } catch (Exception e) {
            return "更新错误";
        }
    }

    /**
     * 可根据条件删除数据
     */
    public String deleteData(String table, String whereClause, String[] whereArgs) {
        try {
            // A null whereClause deletes every row in the table, and the count returned reflects
            // that.
            int line = sdb.delete(table, whereClause, whereArgs);
            return "成功删除" + String.valueOf(line) + "行";
        } catch (Exception e) {
            return "条件删除错误";
        }
    }

    /**
     * 按条件查询表中数据
     */
    public List<String[]> update(String table, String[] td, String whereClause, String[] args) {
        try {
            // Read-only despite the method name; it calls query03 without an order.
            List<String[]> list = query03(table, td, whereClause, args, null);
            // query03 already catches its own errors, so a failure shows up as null from there.
            return list;
        } catch (Exception e) {
            LogUtils.i("更新错误");
            return null;
        }
    }

    /**
     * 删除数据表
     *
     * @param table
     * @return
     */
    public String deleteTable(String table) {
        try {
            // The argument is a full SQL statement such as DROP TABLE t, not a table name.
            sdb.execSQL(table);
            return "删除成功";
        } catch (Exception e) {
            return "删除错误";
        }
    }


}
