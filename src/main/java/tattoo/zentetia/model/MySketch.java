/*
 * Realm-stored, serializable entry for a user's own sketch, tagged with one of three int types, a
 * timestamp, an image URI, an int id and an optional RealmSketch. Constructors cover a plain
 * image, a typed image, a catalogue sketch and a full copy. Comparator orders entries newest
 * first, and equality looks only at the image URI.
 */
package tattoo.zentetia.model;

import io.realm.MySketchRealmProxyInterface;
import io.realm.RealmObject;

import java.io.Serializable;
import java.util.Random;

import javax.annotation.Nullable;

import tattoo.zentetia.model.realm.RealmSketch;

public class MySketch extends RealmObject implements Serializable,Cloneable,MySketchRealmProxyInterface{
    /**
     * Values for the type field; the RealmSketch constructor sets TYPE_FULL_SKETCH, and the
     * constructors without a type argument keep TYPE_SKETCH.
     */
    public static final int TYPE_SKETCH = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_FULL_SKETCH = 2;

    private int type = TYPE_SKETCH;
    private long timestamp =0L;
    private String uriImage = null;
    private int id;
    @Nullable
    private RealmSketch sketch = null;

    public static class Comparator implements java.util.Comparator<MySketch> {
        @Override
        public int compare (MySketch first, MySketch second) {

            // Sorts by timestamp descending: with first at 200 and second at 100, second < first
            // gives -1, so first comes earlier.
            return second.getTimestamp() < first.getTimestamp() ? -1 : (second.getTimestamp() == first.getTimestamp() ? 0 : 1);
        }
    }
    public MySketch( int id,int type, long timestamp, @Nullable String uriImage,@Nullable RealmSketch sketch) {
        this.type = type;
        this.timestamp = timestamp;
        this.uriImage = uriImage;
        this.id = id;
        this.sketch = sketch;
    }

    public MySketch(int type, long timestamp, String uriImage) {
        this.type = type;
        this.timestamp = timestamp;
        this.uriImage = uriImage;
        // The id is a random int, not derived from the image, so two entries made from the same
        // URI get different ids yet still compare equal.
        this.id = new Random().nextInt();
    }

    public MySketch(RealmSketch sketch) {
        this.type = TYPE_FULL_SKETCH;
        this.id = sketch.getId();
        // Timestamp is the creation time and the image URI is the sketch's full URL, so a new
        // entry sorts before older ones.
        this.timestamp = System.currentTimeMillis();
        this.uriImage = sketch.getFullUrl();
        this.sketch = sketch;
    }

    /**
     * Leaves type at TYPE_SKETCH and timestamp at 0, so such an entry sorts after every entry with
     * a positive timestamp.
     */
    public MySketch(String uriImage) {
        this.uriImage = uriImage;
        this.id =  new Random().nextInt();
    }

    public MySketch() {

    }

    public Object clone() throws CloneNotSupportedException {
        // Builds a new MySketch from the getter values through the five-argument constructor
        // rather than Object.clone.
        return new MySketch(getId(),getType(),getTimestamp(),getUriImage(),getSketch());
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public String getUriImage() {
        return realmGet$uriImage();
    }

    public void setUriImage(String uriImage) {
        realmSet$uriImage(uriImage);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    @Nullable
    public RealmSketch getSketch() {
        return realmGet$sketch();
    }

    public void setSketch(@Nullable RealmSketch sketch) {
        realmSet$sketch(sketch);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MySketch)) return false;

        MySketch mySketch = (MySketch) o;

        // Equality and hashCode use only uriImage: entries with the same URI are equal whatever
        // their id, type or timestamp, and a null URI equals only another null URI.
        if (realmGet$uriImage() != null) return realmGet$uriImage().equals(mySketch.realmGet$uriImage());
        return mySketch.realmGet$uriImage() == null;

    }

    @Override
    public int hashCode() {
        return realmGet$uriImage() != null ? realmGet$uriImage().hashCode() : 0;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public RealmSketch realmGet$sketch() {
        return sketch;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$uriImage() {
        return uriImage;
    }

    @Override
    public void realmSet$id(int value) {
        id = value;
    }

    @Override
    public void realmSet$sketch(RealmSketch value) {
        sketch = value;
    }

    @Override
    public void realmSet$timestamp(long value) {
        timestamp = value;
    }

    @Override
    public void realmSet$type(int value) {
        type = value;
    }

    @Override
    public void realmSet$uriImage(String value) {
        uriImage = value;
    }
}
