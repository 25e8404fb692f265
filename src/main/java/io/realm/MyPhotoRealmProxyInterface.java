// The Realm annotation processor's interface for model tattoo.zentetia.model.MyPhoto.
package io.realm;

/**
 * Getter and setter pairs for MyPhoto's five String fields. The part after realmGet$ or realmSet$
 * matches the model's field name as spelled there, for example backgoundUri.
 */
public interface MyPhotoRealmProxyInterface {
    public String realmGet$backgoundUri();
    public void realmSet$backgoundUri(String value);
    public String realmGet$previewUri();
    public void realmSet$previewUri(String value);
    public String realmGet$foregroundUri();
    public void realmSet$foregroundUri(String value);
    public String realmGet$filtername();
    public void realmSet$filtername(String value);
    public String realmGet$serializeData();
    public void realmSet$serializeData(String value);
}
