/*
 * Supplies Retrofit with response-body converters that turn a body into a JSONObject or JSONArray,
 * returning the shared singleton converters from JsonResponseBodyConverters for those two types
 * and declining every other type.
 */
package com.evveno.coschoolbase.domain.datasource.api.core.converter.json;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 把返回体转换成JSONObject或JSONArray的转换工厂。其它类型返回null，交给后面的工厂，
 * 所以它要加在Gson的工厂之前。
 */
public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    private JsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The identity comparison matches only when the declared return type is exactly the
        // JSONObject or JSONArray class.
        if (type == JSONObject.class) {
            return JsonResponseBodyConverters.JSONObjectResponseBodyConverter.INSTANCE;
        }
        if (type == JSONArray.class) {
            return JsonResponseBodyConverters.JSONArrayResponseBodyConverter.INSTANCE;
        }
        // Null is Retrofit's way of declining, so the next factory gets the type.
        return null;
    }
}
