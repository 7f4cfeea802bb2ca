package app.util;

import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMerger {
    static {
        new Gson();
    }

    public static JSONObject mergeMissing(JSONObject target, JSONObject source) {
        try {
            if (source != null) {
                Iterator<String> keysIterator = source.keys();
                while (keysIterator.hasNext()) {
                    String key = keysIterator.next();
                    Object sourceValue = source.opt(key);

                    if (!target.has(key)) {
                        target.put(key, sourceValue);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return target;
    }

}
