/*
 * Stores a single path string as a Realm object, and bases clone, equals and hashCode all on that
 * one string.
 */
package tattoo.zentetia.model;

import io.realm.RealmObject;
import io.realm.UriableModelRealmProxyInterface;

import java.io.Serializable;

/**
 * Устаревший класс для хранения пути к свое скетчу
 */
@Deprecated
public class UriableModel extends RealmObject implements Serializable, Cloneable, UriableModelRealmProxyInterface {
    private String uriimage=null;
    public UriableModel(String uriimage) {
        this.uriimage = uriimage;
    }

    public UriableModel() {
    }

    /**
     * Copies through the constructor rather than super.clone, giving a new plain instance with the
     * same path.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return new UriableModel(getUriimage());
    }

    public String getUriimage() {
        return realmGet$uriimage();
    }

    /**
     * Two instances are equal exactly when their paths are equal or both are null. To stay
     * consistent with that, hashCode returns 0 for a null path.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UriableModel)) return false;

        UriableModel that = (UriableModel) o;

        return realmGet$uriimage() != null ? realmGet$uriimage().equals(that.realmGet$uriimage()) : that.realmGet$uriimage() == null;

    }

    @Override
    public int hashCode() {
        return realmGet$uriimage() != null ? realmGet$uriimage().hashCode() : 0;
    }

    @Override
    public String realmGet$uriimage() {
        return uriimage;
    }

    @Override
    public void realmSet$uriimage(String uriimage) {
        this.uriimage = uriimage;
    }
}
