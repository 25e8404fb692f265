/*
 * Holds one sketch record (id, name, image URIs, collection) that can be serialized and sent
 * through JSON. loadFromJson reads only small_url, normalizes it with convertUriToAlbertStorage
 * and stores it as both URIs, so getSketch_uri, equals and hashCode all work from the preview URI.
 */
package com.zentetia.app.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Sketch implements JsonableObject, Serializable {
    private int id;
    private String name;
    private String preview_uri;
    private String sketch_uri;
    private String collection;

    public Sketch() {

    }

    public Sketch(int id, String name, String small_url, String full_url) {
        this.id = id;
        this.name = name;
        this.preview_uri = small_url;
        this.sketch_uri = full_url;
    }

    public Sketch(int id, String name, String small_url, String full_url, String collection) {
        this.id = id;
        this.name = name;
        this.preview_uri = small_url;
        this.sketch_uri = full_url;
        this.collection = collection;
    }

    private static String convertUriToAlbertStorage(String old_uri){
        if (old_uri == null)
            return old_uri;
        if (old_uri.contains("file://"))
            return old_uri;

        if (old_uri.contains("https://sketches.example/images/"))
            return old_uri;

        String[] englishName_filename = old_uri.split("/");
        if (englishName_filename.length == 1)
            return "https://sketches.example/images/" + englishName_filename[englishName_filename.length-1].replace("jpg", "png");
        return  "https://sketches.example/images/" + englishName_filename[englishName_filename.length-2] + "/" + englishName_filename[englishName_filename.length-1].replace("jpg", "png");
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getPreview_uri() {
        return preview_uri;
    }

    public void setPreview_uri(String preview_uri) {
        this.preview_uri = preview_uri;
    }

    /**
     * Returns the preview URI rather than the sketch_uri field.
     */
    public String getSketch_uri() {
        return getPreview_uri();
    }

    public void setSketch_uri(String sketch_uri) {
        this.sketch_uri = sketch_uri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Sketch sketch = (Sketch) o;

        // Identity is the preview URI alone, matching hashCode; the preview URI must be non-null,
        // or this and hashCode throw NullPointerException.
        return getSketch_uri().equals(sketch.getSketch_uri());
    }

    @Override
    public int hashCode() {
        return getPreview_uri().hashCode();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", this.id);
            object.put("name", this.name);
            object.put("small_url", getPreview_uri());
            // full_url repeats the preview URI; loading this JSON back gives the same URIs, since
            // a prefixed URI passes through convertUriToAlbertStorage unchanged.
            object.put("full_url", getSketch_uri());
            object.put("en_name", getCollection());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void loadFromJson(JSONObject object) throws JSONException {
        setId(object.getInt("id"));
        setName(object.getString("name"));
        // getString throws JSONException when a key is missing, and the fields set before that
        // point stay changed; full_url is not read.
        String ava_uri = convertUriToAlbertStorage(object.getString("small_url"));
        setPreview_uri(ava_uri);
        setSketch_uri(ava_uri);
        setCollection(object.getString("en_name"));
    }
}
