package com.quanoza.voot.network.model;

import com.google.gson.reflect.TypeToken;

/**
 * A request body that is written as its wrapped body, through the Gson adapter of the given type
 * (see VCRetrofitHelper.VCGenericBodyTypeAdapterFactory).
 */
public class VCGenericRequestBody<T> {

    private final T body;
    private final TypeToken<T> typeToken;

    public VCGenericRequestBody(T body, TypeToken<T> typeToken) {
        this.body = body;
        this.typeToken = typeToken;
    }

    public T getBody() {
        return body;
    }

    public TypeToken<T> getTypeToken() {
        return typeToken;
    }
}
