// Stand-in for SquiDB (com.yahoo.squidb): a WHERE condition, SQL text with its values kept apart as parameters.
package com.yahoo.squidb.sql;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Criterion {

    private final String sql;
    private final List<Object> args;

    Criterion(String sql, Object... args) {
        this.sql = sql;
        this.args = Arrays.asList(args);
    }

    public String getSql() {
        return sql;
    }

    public List<Object> getArgs() {
        return Collections.unmodifiableList(args);
    }
}
