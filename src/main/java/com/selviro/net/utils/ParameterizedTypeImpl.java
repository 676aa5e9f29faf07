/*
 * Builds a generic type at run time, so Gson can parse into a class with chosen type arguments.
 */
package com.selviro.net.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * raw<args...>, e.g. (A.class, {B.class}) gives A<B>, for Gson.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class raw, Type[] args) {
        this.raw = raw;
        // A null argument list becomes an empty array, so getActualTypeArguments never returns
        // null.
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        return args;
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        // No owner type, so the type is treated as top-level.
        return null;
    }
}
