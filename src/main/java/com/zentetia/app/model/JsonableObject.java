/*
 * Contract for models that serialize to and load from a JSONObject.
 */
package com.zentetia.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonableObject {
    public JSONObject toJson();
    public void loadFromJson(JSONObject object) throws JSONException;
}
