/*
 * Realm-stored, serializable record of a user photo: URIs for the original background, a preview
 * and a foreground, plus a filter name and a serialized data string. Public getters and setters go
 * through the realmGet$/realmSet$ methods of MyPhotoRealmProxyInterface instead of touching the
 * fields, so an override of those methods decides what they read and write. clone builds a fresh
 * object from the getters, and equality looks at only three of the five fields.
 */
package tattoo.zentetia.model;

import io.realm.MyPhotoRealmProxyInterface;
import io.realm.RealmObject;

import java.io.Serializable;

public class MyPhoto extends RealmObject implements Serializable,Cloneable,MyPhotoRealmProxyInterface{
    private String backgoundUri = null; // Uri оригинального фото
    /**
     * Defaults to an empty string rather than null, as serializeData does below, while both URI
     * fields default to null.
     */
    private String previewUri = "";
    private String foregroundUri = null ;
    /**
     * Placeholder filter name kept until a real one is set.
     */
    private String filtername = "NO_NAME";
    private String serializeData="";

    public MyPhoto(String backgoundUri) {
      this.backgoundUri=backgoundUri;
    }
    public MyPhoto(String backgoundUri,String previewUri,String foregroundUri,String filtername,String serializeData) {
        this.backgoundUri = backgoundUri;
        this.previewUri = previewUri;
        this.foregroundUri = foregroundUri;
        this.filtername = filtername;
        this.serializeData = serializeData;
    }
    public MyPhoto() {

    }

    /**
     * Builds a new MyPhoto through the five-argument constructor instead of calling Object.clone,
     * so the copy is a plain object holding the values read through the getters.
     */
    public Object clone() throws CloneNotSupportedException {
        return new MyPhoto(getBackgoundUri(),getPreviewUri(),getForegroundUri(),getFiltername(),getSerializeData());
    }

    public String getFiltername() {
        return realmGet$filtername();
    }

    public void setFiltername(String filtername) {
        realmSet$filtername(filtername);
    }

    public String getPreviewUri() {
        return realmGet$previewUri();
    }

    public void setPreviewUri(String previewUri) {
        realmSet$previewUri(previewUri);
    }
    public String getForegroundUri() {
        return realmGet$foregroundUri();
    }

    public void setForegroundUri(String foregroundUri) {
        realmSet$foregroundUri(foregroundUri);
    }


    public String getSerializeData() {
        return realmGet$serializeData();
    }

    public void setSerializeData(String serializeData) {
        realmSet$serializeData(serializeData);
    }

    public String getBackgoundUri() {
        return realmGet$backgoundUri();
    }

    public void setBackgoundUri(String backgoundUri) {
        realmSet$backgoundUri(backgoundUri);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MyPhoto)) return false;

        MyPhoto myPhoto = (MyPhoto) o;

        // Compares background URI, foreground URI and serialized data only; previewUri and
        // filtername are ignored, so two photos that differ just in preview or filter are equal.
        if (realmGet$backgoundUri() != null ? !realmGet$backgoundUri().equals(myPhoto.realmGet$backgoundUri()) : myPhoto.realmGet$backgoundUri() != null)
            return false;
        if (realmGet$foregroundUri() != null ? !realmGet$foregroundUri().equals(myPhoto.realmGet$foregroundUri()) : myPhoto.realmGet$foregroundUri() != null)
            return false;
        return realmGet$serializeData() != null ? realmGet$serializeData().equals(myPhoto.realmGet$serializeData()) : myPhoto.realmGet$serializeData() == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, in the same order, so equal photos
        // share a hash.
        int result = realmGet$backgoundUri() != null ? realmGet$backgoundUri().hashCode() : 0;
        result = 31 * result + (realmGet$foregroundUri() != null ? realmGet$foregroundUri().hashCode() : 0);
        result = 31 * result + (realmGet$serializeData() != null ? realmGet$serializeData().hashCode() : 0);
        return result;
    }

    @Override
    public String realmGet$backgoundUri() {
        return backgoundUri;
    }

    @Override
    public String realmGet$filtername() {
        return filtername;
    }

    @Override
    public String realmGet$foregroundUri() {
        return foregroundUri;
    }

    @Override
    public String realmGet$previewUri() {
        return previewUri;
    }

    @Override
    public String realmGet$serializeData() {
        return serializeData;
    }

    @Override
    public void realmSet$backgoundUri(String value) {
        backgoundUri = value;
    }

    @Override
    public void realmSet$filtername(String value) {
        filtername = value;
    }
    @Override
    public void realmSet$foregroundUri(String value) {
        foregroundUri = value;
    }
    @Override
    public void realmSet$previewUri(String value) {
        previewUri = value;
    }
    @Override
    public void realmSet$serializeData(String value) {
        serializeData = value;
    }


}
