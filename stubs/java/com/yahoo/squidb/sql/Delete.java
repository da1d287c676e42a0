// Stand-in for SquiDB (com.yahoo.squidb): DELETE FROM a table.
package com.yahoo.squidb.sql;

public class Delete {

    private final Table table;

    private Delete(Table table) {
        this.table = table;
    }

    public static Delete from(Table table) {
        return new Delete(table);
    }

    public Table getTable() {
        return table;
    }
}
