/*
 * Thin wrapper over one Gson instance that turns JSON into an object of a given class and turns an
 * object back into JSON.
 */
package json;

import com.google.gson.Gson;

public final class JsonMapper {
    public final Gson gson = new Gson();

    public Object fromJson(Class type, String json) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
