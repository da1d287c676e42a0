// Stand-in for SquiDB (com.yahoo.squidb): a model's column values, read from cursors, set by the app and parcelable.
package com.yahoo.squidb.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.yahoo.squidb.sql.Property;

import java.lang.reflect.Array;

public abstract class AbstractModel implements Parcelable, Cloneable {

    /**
     * One map holds both the values the app sets and those read from a cursor, while SquiDB keeps
     * these apart, so here persisting a model that has an id writes every value it holds, not only
     * the changed ones.
     */
    ContentValues values = new ContentValues();

    public abstract ContentValues getDefaultValues();

    /** The columns this model reads from a cursor. */
    protected abstract Property<?>[] getProperties();

    /** True when get(property) finds a value: one set, read from a row, or a default. */
    public boolean containsValue(Property<?> property) {
        ContentValues defaults = getDefaultValues();
        return values.containsKey(property.getName())
                || (defaults != null && defaults.containsKey(property.getName()));
    }

    @SuppressWarnings("unchecked")
    public <TYPE> TYPE get(Property<TYPE> property) {
        String key = property.getName();
        ContentValues source = values;
        if (!values.containsKey(key)) {
            ContentValues defaults = getDefaultValues();
            if (defaults == null || !defaults.containsKey(key)) {
                throw new UnsupportedOperationException(key + " has no value in this model");
            }
            source = defaults;
        }
        Object value = source.get(key);
        if (value == null) {
            return null;
        }
        if (property instanceof Property.StringProperty) {
            return (TYPE) String.valueOf(value);
        }
        if (property instanceof Property.BooleanProperty) {
            if (value instanceof Boolean) {
                return (TYPE) value;
            }
            return (TYPE) Boolean.valueOf(value instanceof Number
                    ? ((Number) value).longValue() != 0 : "1".equals(value) || "true".equalsIgnoreCase(value.toString()));
        }
        Number number = value instanceof Number ? (Number) value : Double.valueOf(value.toString());
        if (property instanceof Property.LongProperty) {
            return (TYPE) Long.valueOf(number.longValue());
        }
        if (property instanceof Property.IntegerProperty) {
            return (TYPE) Integer.valueOf(number.intValue());
        }
        return (TYPE) Double.valueOf(number.doubleValue());
    }

    public <TYPE> void set(Property<TYPE> property, TYPE value) {
        putValue(values, property.getName(), value);
    }

    static void putValue(ContentValues target, String key, Object value) {
        if (value == null) {
            target.putNull(key);
        } else if (value instanceof String) {
            target.put(key, (String) value);
        } else if (value instanceof Boolean) {
            target.put(key, (Boolean) value);
        } else if (value instanceof Long) {
            target.put(key, (Long) value);
        } else if (value instanceof Integer) {
            target.put(key, (Integer) value);
        } else if (value instanceof Double) {
            target.put(key, (Double) value);
        } else if (value instanceof Float) {
            target.put(key, (Float) value);
        } else if (value instanceof Number) {
            target.put(key, ((Number) value).longValue());
        } else {
            target.put(key, value.toString());
        }
    }

    /** Reads this model's columns from the cursor's current row; columns the cursor lacks are left as they are. */
    public void readPropertiesFromCursor(SquidCursor<?> cursor) {
        for (Property<?> property : getProperties()) {
            if (property == null) {
                continue;
            }
            int index = cursor.getColumnIndex(property.getName());
            if (index < 0) {
                continue;
            }
            String key = property.getName();
            if (cursor.getType(index) == Cursor.FIELD_TYPE_NULL) {
                values.putNull(key);
            } else if (property instanceof Property.StringProperty) {
                values.put(key, cursor.getString(index));
            } else if (property instanceof Property.BooleanProperty) {
                values.put(key, cursor.getLong(index) != 0);
            } else if (property instanceof Property.IntegerProperty) {
                values.put(key, cursor.getInt(index));
            } else if (property instanceof Property.DoubleProperty) {
                values.put(key, cursor.getDouble(index));
            } else {
                values.put(key, cursor.getLong(index));
            }
        }
    }

    /** The values set or read, over the defaults: what an insert writes. */
    ContentValues getMergedValues() {
        ContentValues merged = new ContentValues();
        ContentValues defaults = getDefaultValues();
        if (defaults != null) {
            merged.putAll(defaults);
        }
        merged.putAll(values);
        return merged;
    }

    @Override
    public AbstractModel clone() {
        try {
            AbstractModel copy = (AbstractModel) super.clone();
            copy.values = new ContentValues(values);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(values, flags);
    }

    public static class ModelCreator<TYPE extends AbstractModel> implements Parcelable.Creator<TYPE> {

        private final Class<TYPE> cls;

        public ModelCreator(Class<TYPE> cls) {
            this.cls = cls;
        }

        @Override
        public TYPE createFromParcel(Parcel source) {
            try {
                TYPE model = cls.newInstance();
                ContentValues read = source.readParcelable(ContentValues.class.getClassLoader());
                if (read != null) {
                    model.values = read;
                }
                return model;
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public TYPE[] newArray(int size) {
            return (TYPE[]) Array.newInstance(cls, size);
        }
    }
}
