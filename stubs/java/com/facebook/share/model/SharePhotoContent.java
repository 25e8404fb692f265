// Stand-in for com.facebook.share.model.SharePhotoContent (Facebook SDK 4.x): the photos to share, in
// order; widget.ShareDialog hands them to the Facebook app.
package com.facebook.share.model;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class SharePhotoContent {

    private final List<SharePhoto> photos;

    private SharePhotoContent(List<SharePhoto> photos) {
        this.photos = photos;
    }

    /** The send intent of these photos, with the first caption as its text (the dialog's own use). */
    public Intent toSendIntent() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (SharePhoto photo : photos) {
            uris.add(photo.imageUrl);
        }
        Intent send = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE).setType("image/*");
        if (uris.size() == 1) {
            send.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        if (!photos.isEmpty() && photos.get(0).caption != null) {
            send.putExtra(Intent.EXTRA_TEXT, photos.get(0).caption);
        }
        return send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static final class Builder {
        private final List<SharePhoto> photos = new ArrayList<>();

        public Builder addPhoto(SharePhoto photo) {
            photos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(new ArrayList<>(photos));
        }
    }
}
