/*
 * Pulls "name":{...} pairs out of a JSON text with a regex and turns each one into a JSONObject
 * tagged with its name. Every name goes into the shared set, which keeps growing across calls and
 * collapses duplicates, while the returned array keeps one entry per match.
 */
package com.talbeto.sdk.dial;

import com.talbeto.sdk.TGLogger;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class JsonSectionParser {
    public final Set<String> names = new HashSet<>();
    public final JSONObject sections = new JSONObject();

    public JSONArray parseSections(final String json) throws JSONException {
        TGLogger.d(json);
        final JSONArray array = new JSONArray();
        // The lazy {.+?} ends at the first closing brace, so values must be flat:
        // "a":{"x":1},"b":{"y":2} gives [{"x":1,"name":"a"},{"y":2,"name":"b"}].
        final String re = "\"(.+?)\":(\\{.+?\\}),?";
        final Pattern p = Pattern.compile(re);
        final Matcher m = p.matcher(json);
        while (m.find()) {
            final JSONObject item = new JSONObject(Objects.requireNonNull(m.group(2)));
            final String name = m.group(1);
            item.put("name", name);
            names.add(name);
            array.put(item);
        }
        return array;
    }
}
