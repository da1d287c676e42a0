// Stand-in for SquiDB (com.yahoo.squidb): a typed column of a Table, with the conditions the callers build on it.
package com.yahoo.squidb.sql;

public abstract class Property<TYPE> {

    private final Table table;
    private final String name;
    private final String sqlType;
    private final String columnDefinition;

    Property(Table table, String name, String sqlType, String columnDefinition) {
        this.table = table;
        this.name = name;
        this.sqlType = sqlType;
        this.columnDefinition = columnDefinition;
    }

    public Table getTable() {
        return table;
    }

    public String getName() {
        return name;
    }

    /** Column definition for CREATE TABLE and ALTER TABLE, e.g. "_id INTEGER PRIMARY KEY AUTOINCREMENT". */
    public String getColumnDefinition() {
        // This stub joins the name, the SQL type and the constraint text into one string, while
        // SquiDB's getColumnDefinition gives back only the constraint text that was passed in.
        return columnDefinition == null ? name + " " + sqlType : name + " " + sqlType + " " + columnDefinition;
    }

    public Criterion eq(Object value) {
        return value == null ? isNull() : new Criterion(name + " = ?", value);
    }

    public Criterion gt(Object value) {
        return new Criterion(name + " > ?", value);
    }

    public Criterion lt(Object value) {
        return new Criterion(name + " < ?", value);
    }

    public Criterion isNull() {
        return new Criterion(name + " IS NULL");
    }

    public Criterion isNotNull() {
        return new Criterion(name + " IS NOT NULL");
    }

    public Order asc() {
        return new Order(name + " ASC");
    }

    public static class LongProperty extends Property<Long> {
        public LongProperty(Table table, String name) {
            this(table, name, null);
        }

        public LongProperty(Table table, String name, String columnDefinition) {
            super(table, name, "INTEGER", columnDefinition);
        }
    }

    public static class IntegerProperty extends Property<Integer> {
        public IntegerProperty(Table table, String name) {
            this(table, name, null);
        }

        public IntegerProperty(Table table, String name, String columnDefinition) {
            super(table, name, "INTEGER", columnDefinition);
        }
    }

    public static class DoubleProperty extends Property<Double> {
        public DoubleProperty(Table table, String name) {
            this(table, name, null);
        }

        public DoubleProperty(Table table, String name, String columnDefinition) {
            super(table, name, "REAL", columnDefinition);
        }
    }

    public static class StringProperty extends Property<String> {
        public StringProperty(Table table, String name) {
            this(table, name, null);
        }

        public StringProperty(Table table, String name, String columnDefinition) {
            super(table, name, "TEXT", columnDefinition);
        }
    }

    public static class BooleanProperty extends Property<Boolean> {
        public BooleanProperty(Table table, String name) {
            this(table, name, null);
        }

        public BooleanProperty(Table table, String name, String columnDefinition) {
            super(table, name, "INTEGER", columnDefinition);
        }
    }
}
