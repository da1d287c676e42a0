// Stand-in for SquiDB (com.yahoo.squidb): an ORDER BY term.
package com.yahoo.squidb.sql;

public class Order {

    private final String sql;

    Order(String sql) {
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }
}
