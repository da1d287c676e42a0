// Stand-in for SquiDB (com.yahoo.squidb): SELECT * FROM a table, with an optional WHERE and ORDER BY.
package com.yahoo.squidb.sql;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Query {

    private Table table;
    private Criterion criterion;
    private final List<Order> orders = new ArrayList<Order>();

    private Query() {
    }

    public static Query select() {
        return new Query();
    }

    public Query from(Table table) {
        this.table = table;
        return this;
    }

    public Query where(Criterion criterion) {
        // A second where replaces the first here, whereas SquiDB joins them with AND.
        this.criterion = criterion;
        return this;
    }

    public Query orderBy(Order... orders) {
        Collections.addAll(this.orders, orders);
        return this;
    }

    public String getSql() {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table.getName());
        if (criterion != null) {
            sql.append(" WHERE ").append(criterion.getSql());
        }
        for (int i = 0; i < orders.size(); i++) {
            sql.append(i == 0 ? " ORDER BY " : ", ").append(orders.get(i).getSql());
        }
        return sql.toString();
    }

    public List<Object> getArgs() {
        return criterion == null ? Collections.emptyList() : criterion.getArgs();
    }
}
