// Stand-in for SquiDB (com.yahoo.squidb): a table, its model class and its columns.
package com.yahoo.squidb.sql;

import com.yahoo.squidb.data.TableModel;

public class Table {

    private final Class<? extends TableModel> modelClass;
    /** Kept by reference: the models fill this array after the Table is built. */
    private final Property<?>[] properties;
    private final String name;
    private final String tableConstraint;
    private Property.LongProperty idProperty;

    public Table(Class<? extends TableModel> modelClass, Property<?>[] properties, String name, String tableConstraint) {
        this.modelClass = modelClass;
        this.properties = properties;
        this.name = name;
        this.tableConstraint = tableConstraint;
    }

    public void setIdProperty(Property.LongProperty idProperty) {
        this.idProperty = idProperty;
    }

    public Class<? extends TableModel> getModelClass() {
        return modelClass;
    }

    public Property<?>[] getProperties() {
        return properties;
    }

    public String getName() {
        return name;
    }

    public String getCreateTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
        boolean first = true;
        for (Property<?> property : properties) {
            if (property == null) {
                continue;
            }
            if (!first) {
                sql.append(", ");
            }
            sql.append(property.getColumnDefinition());
            first = false;
        }
        if (tableConstraint != null && tableConstraint.length() > 0) {
            sql.append(", ").append(tableConstraint);
        }
        return sql.append(")").toString();
    }
}
