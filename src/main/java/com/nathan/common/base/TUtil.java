/*
 * Reads the direct generic superclass of the object's runtime class, so the screen itself must
 * extend the base class with concrete types. A further subclass, or a type-variable argument,
 * gives null. Index 0 is the presenter and 1 the model.
 */
package com.nathan.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates a screen's presenter and model from the type arguments of its class.
 */
class TUtil {
    @SuppressWarnings("unchecked")
    static <T> T getT(Object o, int i) {
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[i];
            // newInstance needs a reachable no-argument constructor; when it fails, the error
            // comes back as a RuntimeException.
            return arg instanceof Class ? ((Class<T>) arg).newInstance() : null;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
