package com.evveno.coschoolbase.domain.datasource.api.core.converter.json;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class JsonResponseBodyConverters {


    /**
     * Turns a Retrofit response body into a JSONArray. The converter keeps no state, so the single
     * INSTANCE is shared.
     */
    static final class JSONArrayResponseBodyConverter implements Converter<ResponseBody, JSONArray> {
        static final JSONArrayResponseBodyConverter INSTANCE = new JSONArrayResponseBodyConverter();

        @Override
        public JSONArray convert(ResponseBody value) throws IOException {

            try {
                // string() reads the whole body. Text that is not a JSON array is reported as an
                // IOException, as is an error from reading.
                return new JSONArray(value.string());
            } catch (JSONException e) {
                e.printStackTrace();
                throw new IOException(e);
            }
        }
    }

    static final class JSONObjectResponseBodyConverter implements Converter<ResponseBody, JSONObject> {
        static final JSONObjectResponseBodyConverter INSTANCE = new JSONObjectResponseBodyConverter();

        @Override
        public JSONObject convert(ResponseBody value) throws IOException {

            try {
                // For objects, malformed JSON is reported as an IOException.
                return new JSONObject(value.string());
            } catch (JSONException e) {
                e.printStackTrace();
                throw new IOException(e);
            }
        }
    }
}
