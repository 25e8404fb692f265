/*
 * Holds a collection banner's header text, src string, and outbound link with its title, as a
 * Realm object. It fills the banner slot of RealmSketchCollection, the way CollectionBanner does
 * in SketchCollection. Each public getter and setter delegates to the matching realmGet$/realmSet$
 * method of the proxy interface, which on this class simply reads or writes the field. All four
 * fields are strings with no default, so they read as null until they are set.
 */
package tattoo.zentetia.model.realm;

import io.realm.RealmCollectionBannerRealmProxyInterface;
import io.realm.RealmObject;

public class RealmCollectionBanner extends RealmObject implements RealmCollectionBannerRealmProxyInterface {

    private String headerText;
    private String src;
    private String externalUrl;
    private String externalUrlTitle;

    /**
     * Reading through realmGet$ instead of the field lets Realm's generated proxy, which
     * implements the same interface, supply stored values for managed objects.
     */
    public String getHeaderText() {
        return realmGet$headerText();
    }

    public void setHeaderText(String headerText) {
        realmSet$headerText(headerText);
    }

    public String getSrc() {
        return realmGet$src();
    }

    public void setSrc(String src) {
        realmSet$src(src);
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

    @Override
    public String realmGet$externalUrl() {
        return externalUrl;
    }

    @Override
    public String realmGet$externalUrlTitle() {
        return externalUrlTitle;
    }

    @Override
    public String realmGet$headerText() {
        return headerText;
    }

    @Override
    public String realmGet$src() {
        return src;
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
    public void realmSet$headerText(String headerText) {
        this.headerText = headerText;
    }

    @Override
    public void realmSet$src(String src) {
        this.src = src;
    }
}
