// Stand-in for SquiDB (com.yahoo.squidb): a model stored as one row of a Table, keyed by its id column.
package com.yahoo.squidb.data;

import com.yahoo.squidb.sql.Property;

public abstract class TableModel extends AbstractModel {

    public static final long NO_ID = 0;

    public abstract Property.LongProperty getIdProperty();

    @Override
    protected Property<?>[] getProperties() {
        return getIdProperty().getTable().getProperties();
    }

    public long getId() {
        String key = getIdProperty().getName();
        Long id = values.containsKey(key) ? values.getAsLong(key) : null;
        return id == null ? NO_ID : id;
    }

    public TableModel setId(long id) {
        if (id == NO_ID) {
            values.remove(getIdProperty().getName());
        } else {
            values.put(getIdProperty().getName(), id);
        }
        return this;
    }
}
