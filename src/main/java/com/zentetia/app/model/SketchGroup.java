/*
 * A Sketch standing for a named group; its argument constructor keeps the group name as the
 * collection and sets empty name and URIs, so equals and hashCode start with a non-null preview
 * URI.
 */
package com.zentetia.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SketchGroup extends Sketch {

    public SketchGroup() {
        super();
    }

    public SketchGroup(String group_name, int id){
        super();
        super.setCollection(group_name);
        super.setName("");
        super.setId(id);
        super.setPreview_uri("");
        super.setSketch_uri("");
    }

    @Override
    public void loadFromJson(JSONObject object) throws JSONException {
        super.loadFromJson(object);
        setCollection(object.getString("en_name"));
    }
}
