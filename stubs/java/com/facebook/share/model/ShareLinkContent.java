// Stand-in for com.facebook.share.model.ShareLinkContent (Facebook SDK 4.x): the app names only the
// class, to ask ShareDialog.canShow.
package com.facebook.share.model;

public final class ShareLinkContent {

    private ShareLinkContent() {
    }
}
