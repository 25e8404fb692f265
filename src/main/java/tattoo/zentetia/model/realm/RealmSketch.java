/*
 * Stores one sketch as a Realm object: its id, like count, similarCount value, the id and title of
 * its collection, small and full URLs, a type string, and an outbound link with its title. Every
 * public getter and setter forwards to the realmGet$/realmSet$ pair for the same field, and that
 * pair reads or writes the private field. Realm's generated proxy implements the same interface,
 * so for stored objects access goes through it. The class defines no constructor, equals or
 * hashCode.
 */
package tattoo.zentetia.model.realm;

import io.realm.RealmObject;
import io.realm.RealmSketchRealmProxyInterface;

import javax.annotation.Nullable;

public class RealmSketch extends RealmObject implements RealmSketchRealmProxyInterface {

    /**
     * The owning collection is referenced by an int id plus a copied title, not by a link to a
     * RealmSketchCollection. A change to the collection's title therefore does not reach sketches
     * already stored.
     */
    @Nullable
    private int collectionId;
    /**
     * The id and the counts are primitive ints, so an unset value reads as 0, while the unset
     * string fields read as null.
     */
    private int id;
    private int likes;
    private int similarCount;
    private String collectionTitle;
    private String smallUrl;
    private String fullUrl;
    private String type;
    private String externalUrl;
    private String externalUrlTitle;

    /**
     * Each public accessor below has a realmGet$/realmSet$ counterpart further down, and the proxy
     * interface declares one such pair per persisted field. Adding, renaming or retyping a field
     * means updating the field, its getter and setter, and both interface methods together.
     */
    public int getLikes() {
        return realmGet$likes();
    }

    public void setLikes(int likes) {
        realmSet$likes(likes);
    }

    public String getSmallUrl() {
        return realmGet$smallUrl();
    }

    public void setSmallUrl(String small_url) {
        realmSet$smallUrl(small_url);
    }

    public String getFullUrl() {
        return realmGet$fullUrl();
    }

    public void setFullUrl(String fullUrl) {
        realmSet$fullUrl(fullUrl);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getExternalUrl() {
        return realmGet$externalUrl();
    }

    public void setExternalUrl(String external_url) {
        realmSet$externalUrl(external_url);
    }

    public String getExternalUrlTitle() {
        return realmGet$externalUrlTitle();
    }

    public void setExternalUrlTitle(String external_url_title) {
        realmSet$externalUrlTitle(external_url_title);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getSimilarCount() {
        return realmGet$similarCount();
    }

    public void setSimilarCount(int similarCount) {
        realmSet$similarCount(similarCount);
    }

    public int getCollectionId() {
        return realmGet$collectionId();
    }

    public void setCollectionId(int collectionId) {
        realmSet$collectionId(collectionId);
    }

    public String getCollectionTitle() {
        return realmGet$collectionTitle();
    }

    public void setCollectionTitle(String collectionTitle) {
        realmSet$collectionTitle(collectionTitle);
    }

    /**
     * These methods fulfil the proxy interface. On an unmanaged instance they are the only code
     * that reads or writes the fields, and the public getters and setters above route through
     * them.
     */
    @Override
    public int realmGet$collectionId() {
        return collectionId;
    }

    @Override
    public String realmGet$collectionTitle() {
        return collectionTitle;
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
    public String realmGet$fullUrl() {
        return fullUrl;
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
    public int realmGet$similarCount() {
        return similarCount;
    }

    @Override
    public String realmGet$smallUrl() {
        return smallUrl;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$collectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    @Override
    public void realmSet$collectionTitle(String collectionTitle) {
        this.collectionTitle = collectionTitle;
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
    public void realmSet$fullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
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
    public void realmSet$similarCount(int similarCount) {
        this.similarCount = similarCount;
    }

    @Override
    public void realmSet$smallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
