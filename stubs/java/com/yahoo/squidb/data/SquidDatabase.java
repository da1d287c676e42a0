// Stand-in for SquiDB (com.yahoo.squidb): a database of Tables over android.database.sqlite; values go to SQL as parameters.
package com.yahoo.squidb.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.yahoo.squidb.data.adapter.SQLiteDatabaseWrapper;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Delete;
import com.yahoo.squidb.sql.Index;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Query;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.View;

import java.util.List;

public abstract class SquidDatabase {

    private final Context context;
    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    public SquidDatabase(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public abstract String getName();

    protected abstract int getVersion();

    protected abstract Table[] getTables();

    protected abstract boolean onUpgrade(SQLiteDatabaseWrapper db, int oldVersion, int newVersion);

    protected View[] getViews() {
        return null;
    }

    protected Index[] getIndexes() {
        return null;
    }

    protected void onError(String message, Throwable t) {
        Log.e("SquidDatabase", message, t);
    }

    /** Opens the database on first use; onCreate creates every table of getTables(). */
    protected final synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            if (helper == null) {
                helper = new SQLiteOpenHelper(context, getName(), null, getVersion()) {
                    @Override
                    public void onCreate(SQLiteDatabase db) {
                        database = db;
                        // Only tables are created here, because getViews and getIndexes are never
                        // read; SquiDB also creates the views and indexes they return.
                        for (Table table : getTables()) {
                            db.execSQL(table.getCreateTableSql());
                        }
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                        database = db;
                        // A false return is only passed to onError and the open goes on, whereas
                        // SquiDB treats it as a failed migration.
                        if (!SquidDatabase.this.onUpgrade(new SQLiteDatabaseWrapper(db), oldVersion, newVersion)) {
                            onError("onUpgrade from " + oldVersion + " to " + newVersion + " failed", null);
                        }
                    }
                };
            }
            database = helper.getWritableDatabase();
        }
        return database;
    }

    protected boolean tryCreateTable(Table table) {
        return tryExecSql(table.getCreateTableSql());
    }

    protected boolean tryDropTable(Table table) {
        return tryExecSql("DROP TABLE IF EXISTS " + table.getName());
    }

    protected boolean tryAddColumn(Property<?> property) {
        return tryExecSql("ALTER TABLE " + property.getTable().getName() + " ADD COLUMN " + property.getColumnDefinition());
    }

    private boolean tryExecSql(String sql) {
        try {
            getDatabase().execSQL(sql);
            return true;
        } catch (SQLException e) {
            onError("Failed to execute statement: " + sql, e);
            return false;
        }
    }

    /** Closes the database and deletes its file; the next use creates it again. */
    public synchronized void clear() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        database = null;
        context.deleteDatabase(getName());
    }

    public void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getDatabase().endTransaction();
    }

    public <TYPE extends AbstractModel> SquidCursor<TYPE> query(Class<TYPE> modelClass, Query query) {
        List<Object> args = query.getArgs();
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            Object arg = args.get(i);
            selectionArgs[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        return new SquidCursor<TYPE>(getDatabase().rawQuery(query.getSql(), selectionArgs));
    }

    /** Inserts a model without an id and updates the row of a model with one; true when a row was written. */
    public boolean persist(TableModel item) {
        Table table = item.getIdProperty().getTable();
        String idColumn = item.getIdProperty().getName();
        ContentValues row;
        try {
            if (item.getId() == TableModel.NO_ID) {
                row = item.getMergedValues();
                row.remove(idColumn);
                long id = getDatabase().insertOrThrow(table.getName(), null, row);
                item.setId(id);
                return id != -1;
            }
            // The update writes every value the model holds, read ones included, while SquiDB's
            // update writes only the values the app has set.
            row = new ContentValues(item.values);
            row.remove(idColumn);
            if (row.size() == 0) {
                return true;
            }
            return getDatabase().update(table.getName(), row, idColumn + " = ?",
                    new String[]{String.valueOf(item.getId())}) > 0;
        } catch (SQLException e) {
            onError("Failed to persist " + item.getClass().getSimpleName(), e);
            return false;
        }
    }

    public int deleteWhere(Class<? extends TableModel> modelClass, Criterion where) {
        SQLiteStatement statement = getDatabase().compileStatement(
                "DELETE FROM " + getTable(modelClass).getName() + " WHERE " + where.getSql());
        try {
            List<Object> args = where.getArgs();
            for (int i = 0; i < args.size(); i++) {
                bind(statement, i + 1, args.get(i));
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public int delete(Delete delete) {
        return getDatabase().delete(delete.getTable().getName(), null, null);
    }

    private Table getTable(Class<? extends TableModel> modelClass) {
        for (Table table : getTables()) {
            if (table.getModelClass() == modelClass) {
                return table;
            }
        }
        try {
            return modelClass.newInstance().getIdProperty().getTable();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("No table for " + modelClass, e);
        }
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Boolean) {
            statement.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else {
            statement.bindString(index, value.toString());
        }
    }
}
