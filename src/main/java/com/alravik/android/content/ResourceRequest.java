package com.alravik.android.content;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/** Parses a bundled or downloaded JSON stream with the transforming mapper. */
public class ResourceRequest<T> {

    /** @return the entity, or null when the stream does not parse or the entity is invalid */
    public T load(InputStream inputStream, Class<? extends T> type) {
        try (InputStream in = inputStream) {
            return Parser.getObjectMapper().readValue(in, type);
        } catch (IOException e) {
            Log.w("ResourceRequest", "Cannot parse " + type.getSimpleName(), e);
            return null;
        }
    }
}
