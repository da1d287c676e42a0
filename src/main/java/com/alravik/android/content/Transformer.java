package com.alravik.android.content;

import com.alravik.android.exceptions.InvalidEntityException;

/** Turns a parsed value into the entity the caller wants, or rejects it. */
public interface Transformer<I, O> {

    O transform(I input) throws InvalidEntityException;
}
