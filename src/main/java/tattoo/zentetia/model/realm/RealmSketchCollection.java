/*
 * Persists a sketch collection in Realm. It keeps the same eight fields as the in-memory
 * SketchCollection, under camelCase names. The banner is stored as a RealmCollectionBanner link,
 * and the sketches as a RealmList of RealmIntegerWrapper rather than a list of Sketch objects.
 * Each public accessor forwards to its realmGet$/realmSet$ counterpart, which reads or writes the
 * field directly on an unmanaged instance. Unlike SketchCollection, it has no data-binding
 * notifications and no equals or hashCode.
 */
package tattoo.zentetia.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmSketchCollectionRealmProxyInterface;

/**
 * Модель скетчей для локальной БД Realm.io
 */
public class RealmSketchCollection extends RealmObject implements RealmSketchCollectionRealmProxyInterface {

    private RealmCollectionBanner banner;
    private int likes =0;
    private String enName;
    private String externalUrl;
    private String externalUrlTitle;
    /**
     * Holds one wrapped int per entry rather than sketch objects, so the sketches themselves are
     * not stored through this link.
     */
    private RealmList<RealmIntegerWrapper> tattoos;
    private boolean locked = false;
    /**
     * Defaults to 0, unlike the -1 in SketchCollection, so an instance whose id was never set
     * cannot be told apart from collection 0.
     */
    private int id;

    public RealmCollectionBanner getBanner() {
        return realmGet$banner();
    }

    public void setBanner(RealmCollectionBanner banner) {
        realmSet$banner(banner);
    }

    public String getEnName() {
        return realmGet$enName();
    }

    public void setEnName(String enName) {
        realmSet$enName(enName);
    }

    public String getExternalUrl() {
        return realmGet$externalUrl();
    }

    public void setExternalUrl(String externalUrl) {
        realmSet$externalUrl(externalUrl);
    }

    public String getExternalUrlTitle() {
        return realmGet$externalUrlTitle();
    }

    public void setExternalUrlTitle(String externalUrlTitle) {
        realmSet$externalUrlTitle(externalUrlTitle);
    }

    public int getLikes() {
        return realmGet$likes();
    }

    public void setLikes(int likes) {
        realmSet$likes(likes);
    }

    public boolean isLocked() {
        return realmGet$locked();
    }

    /**
     * Only stores the flag; no observers are notified, unlike SketchCollection.setLocked.
     */
    public void setLocked(boolean locked) {
        realmSet$locked(locked);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    /**
     * Returns the list held in the field, not a copy, so edits to the returned list are edits to
     * this object's list.
     */
    public RealmList<RealmIntegerWrapper> getTattoos() {
        return realmGet$tattoos();
    }

    public void setTattoos(RealmList<RealmIntegerWrapper> tattoos) {
        realmSet$tattoos(tattoos);
    }

    @Override
    public RealmCollectionBanner realmGet$banner() {
        return banner;
    }

    @Override
    public String realmGet$enName() {
        return enName;
    }

    @Override
    public String realmGet$externalUrl() {
        return externalUrl;
    }

    @Override
    public String realmGet$externalUrlTitle() {
        return externalUrlTitle;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$likes() {
        return likes;
    }

    @Override
    public boolean realmGet$locked() {
        return locked;
    }

    @Override
    public RealmList realmGet$tattoos() {
        return tattoos;
    }

    @Override
    public void realmSet$banner(RealmCollectionBanner banner) {
        this.banner = banner;
    }

    @Override
    public void realmSet$enName(String enName) {
        this.enName = enName;
    }

    @Override
    public void realmSet$externalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    @Override
    public void realmSet$externalUrlTitle(String externalUrlTitle) {
        this.externalUrlTitle = externalUrlTitle;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$likes(int likes) {
        this.likes = likes;
    }

    @Override
    public void realmSet$locked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void realmSet$tattoos(RealmList tattoos) {
        this.tattoos = tattoos;
    }
}
