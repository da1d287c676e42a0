/*
 * Maps between org.json objects and squidb table models by reflection over public fields that
 * carry @PropMap. Reading JSON runs from createFromJson to setFields to findPropertyByName. Each
 * annotated field's server name picks a JSON value and the same name picks a property from
 * getLocalGravyProps. The value is then converted by the Java field's type and stored on that
 * property, so the Java fields only describe the mapping. toJson goes the other way, and
 * field-to-server name pairs are cached per class in a static map shared across threads.
 */
package com.dalnevik.gravysdk.core.data;

import com.dalnevik.gravysdk.core.util.Log;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.sql.Property;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ModelBridge extends TableModel {

    public static final String TAG = ModelBridge.class.getSimpleName();
    // Per class: Java field name -> server field name
    private static final Map<String, Map<String, String>> fieldNameMappings = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());
    Property<?>[] localGravyProperties = null;

    /**
     * Needs an accessible no-argument constructor on clazz or newInstance throws, and a class that
     * is not a TableModel fails the cast with ClassCastException.
     */
    public static TableModel createFromJson(Class clazz, JSONObject jsonObject) throws JSONException, IllegalAccessException, InstantiationException {

        TableModel object = (TableModel) clazz.newInstance();
        setFields(clazz, object, jsonObject);

        return object;
    }

    /**
     * Keys come from serverFieldName, but each value is looked up by the Java field name against
     * property names, ignoring case. For example, a field latitude annotated with serverFieldName
     * "lat" writes the latitude property's value under "lat".
     */
    public JSONObject toJson(Class clazz) throws JSONException {
        JSONObject json = new JSONObject();
        List<Field> fields = Arrays.asList(clazz.getFields());
        for (Field field : fields) {

            validateField(field);

            PropMap attrs = field.getAnnotation(PropMap.class);
            if (attrs != null) {
                String serverFieldName = attrs.serverFieldName();

                if (!attrs.localOnly()) {
                    try {
                        // A failure on one field is logged and skipped so the rest still
                        // serialise. A null value, from no match or an unset property, leaves the
                        // key absent, because org.json's put removes the mapping for null.
                        json.put(serverFieldName, get(this, field.getName()));
                    } catch (Exception e) {
                        Log.getLog().e(TAG, "toJson() ", e, null);
                    }
                }

            }
        }

        return json;
    }

    public static void setFields(Class clazz, Object object, JSONObject jsonObject) throws JSONException, IllegalAccessException {
        List<Field> fields = Arrays.asList(clazz.getFields());

        Map<String, String> nameMap;
        // Get-or-create runs under the outer map's lock, so two threads cannot install different
        // maps for one class and lose each other's entries.
        synchronized (fieldNameMappings) {
            nameMap = fieldNameMappings.get(clazz.getCanonicalName());
            if (nameMap == null) {
                nameMap = Collections.synchronizedMap(new HashMap<String, String>());
                fieldNameMappings.put(clazz.getCanonicalName(), nameMap);
            }
        }

        for (Field field : fields) {
            String serverFieldName = null;

            String fieldName = field.getName();

            if (nameMap.containsKey(fieldName)) {
                serverFieldName = nameMap.get(fieldName);
            } else {

                PropMap attrs = field.getAnnotation(PropMap.class);
                if (attrs != null) {
                    serverFieldName = attrs.serverFieldName();
                    nameMap.put(field.getName(), serverFieldName);

                }
            }

            if (serverFieldName != null) {
                // A missing key and a JSON null both leave the property untouched, keeping
                // whatever value or default the model already holds.
                if (jsonObject.has(serverFieldName) && !jsonObject.isNull(serverFieldName)) {
                    Object value = jsonObject.get(serverFieldName);
                    Property property = findPropertyByName(serverFieldName, object);

                    if (property != null) {
                        // Conversion follows the Java field's declared type. isAssignableFrom on a
                        // primitive class matches only that same primitive, so boxed field types
                        // such as Boolean fall through and nothing is set. Values pass through
                        // toString: JSON 12.5 on a double field becomes 12.5, but on an int field
                        // Integer.valueOf("12.5") throws NumberFormatException. Boolean.valueOf is
                        // true only for "true" in any case, and float fields are stored as Double.
                        if (field.getType() == String.class) {
                            ((AbstractModel) object).set(property, String.valueOf(value));
                        } else if (field.getType().isAssignableFrom(boolean.class)) {
                            ((AbstractModel) object).set(property, Boolean.valueOf(value.toString()));
                        } else if (field.getType().isAssignableFrom(double.class)) {
                            ((AbstractModel) object).set(property, Double.valueOf(value.toString()));
                        } else if (field.getType().isAssignableFrom(int.class)) {
                            ((AbstractModel) object).set(property, Integer.valueOf(value.toString()));

                        } else if (field.getType().isAssignableFrom(long.class)) {
                            ((AbstractModel) object).set(property, Long.valueOf(value.toString()));

                        } else if (field.getType().isAssignableFrom(float.class)) {
                            ((AbstractModel) object).set(property, Double.valueOf(value.toString()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the object is not a ModelBridge, its property list is null, or no property
     * name equals the server name exactly.
     */
    private static Property<?> findPropertyByName(String serverFieldName, Object object) {
        Property<?> dbProperty = null;

        if (object instanceof ModelBridge) {
            ModelBridge bridge = (ModelBridge) object;

            Property<?>[] localGravyProps = bridge.getLocalGravyProps();
            if (localGravyProps != null) {
                for (Property<?> property : localGravyProps) {
                    if (serverFieldName.equals(property.getName())) {
                        return property;
                    }
                }
            }
        }
        return dbProperty;
    }

    public abstract Property<?>[] getLocalGravyProps();

    /**
     * Scans this model's own properties, not the object argument's, for a name equal to fieldName
     * ignoring case, and returns null when none matches. Exceptions from reading are wrapped in
     * IllegalStateException.
     */
    public <E> E get(TableModel object, String fieldName) throws Exception {

        E output = null;

        Property<?>[] localGravyProps = getLocalGravyProps();

        for (Property<?> property : localGravyProps) {

            if (property.getName().equalsIgnoreCase(fieldName)) {
                try {
                    return (E) get(property);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return output;
    }

    /**
     * Checks containsValue first, so a property with no value yields null instead of reaching the
     * superclass lookup.
     */
    @Override
    public <TYPE> TYPE get(Property<TYPE> property) {
        // Properties without a value yield null.
        if (!containsValue(property)) {
            return null;
        }
        return super.get(property);
    }

    public boolean validateField(Field field) {
        Log.getLog().i(TAG, "validateField: " + field, null);
        boolean isValid = true;

        try {

            PropMap attrs = field.getAnnotation(PropMap.class);

            if (attrs != null) {
                String serverFieldName = attrs.serverFieldName();
                if (serverFieldName == null) {
                    isValid = false;
                    return isValid;

                }
                Log.getLog().i(TAG, "validateField: serverFieldName " + serverFieldName, null);
            }

        } catch (Exception e) {
            isValid = false;
            Log.getLog().e(TAG, "validateField", e, null);
        }

        return isValid;
    }
}
