/*
 * Puts a watermark on a bitmap, then either saves it to the public Pictures folder or hands it to
 * another app through a send intent. The public entry points log an event and call share(pack,
 * bitmap, ctx). That method copies a hashtag string to the clipboard, then asks Dexter for read
 * and write storage permission. Once permission is granted, a LOCALSAVE pack goes to
 * addImageToGallery. Any other pack, null included, is written as a watermarked temporary file and
 * passed by path to share(pack, file, context). ctx must be an Activity, because the permission
 * alerts cast it to one.
 */
package zentetia.inkhunterreleasecamera.camera.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.zentetia.app.ui.widget.alert.SnackBarNeedPermision;
import com.zentetia.app.util.helper.ImageHelper;
import com.zentetia.app.util.loger.FBLoger;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import zentetia.inkhunterreleasecamera.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ShareUtil {
    public static final String TWITTER_PACKAGE = "com.twitter.android";
    public static final String INSTA_PACKAGE = "com.instagram.android";
    public static final String FACEBOOK_PACKAGE = "com.facebook.orca";
    /**
     * Pack value that sends share down the gallery-save branch instead of the send branch;
     * shareSave passes the same literal.
     */
    public static final String LOCAL_SAVE = "LOCALSAVE";

    // draws the watermark, scaled to 45% of the image width, into the bottom right corner
    private static void addWaterMark(Bitmap bmp,Context ctx) {
        Bitmap gs= BitmapFactory.decodeResource(ctx.getResources(), R.drawable.watermark);
        float ratio=0.45f;
        final float width= bmp.getWidth()*ratio;
        // One factor scales both sides, so the watermark keeps its aspect ratio. For example, a
        // 1000 px wide image gives a target of 450 px, and a 900 px wide watermark gets ratio2
        // 0.5, so it is drawn at 450 px wide and half its height.
        float ratio2= width/gs.getWidth();
        Bitmap resized=Bitmap.createScaledBitmap(gs, (int)(gs.getWidth()*ratio2), (int)(gs.getHeight()*ratio2), false);
        Canvas cs = new Canvas(bmp);
        Paint tPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The offsets put the scaled watermark's bottom-right corner on the image's corner; bmp
        // must be mutable because the Canvas draws into it.
        cs.drawBitmap(resized, bmp.getWidth()-resized.getWidth(), bmp.getHeight()-resized.getHeight(), tPaint);
        // Only the two temporary bitmaps are recycled; bmp stays owned by the caller.
        resized.recycle();
        gs.recycle();
    }

    private static String getShareFile(Context ctx, Bitmap cropImg) throws IOException {
        // The mutable ARGB_8888 copy leaves the caller's cropImg untouched and gives the Canvas
        // something it can draw on.
        Bitmap bmp = cropImg.copy(Bitmap.Config.ARGB_8888, true);
        try {
            addWaterMark(bmp,ctx);
        } catch (Throwable e) {
            // the image is shared without the watermark
        }
        // Always passes the fixed name ttmp.png; the returned string is later parsed as a Uri by
        // share(pack, file, context).
        return ImageHelper.saveImageToStorage(bmp, "ttmp.png");
    }

    public static void shareToAll(Bitmap original, Context ctx) {
        FBLoger.log(ctx, "SHARE_TO_ALL_APPS");
        // A null pack makes the final step open the system chooser instead of one app.
        share(null, original, ctx);
    }

    public static void shareInsta(Bitmap original, Context ctx) {
        FBLoger.log(ctx, "SHARE_INSTAGRAM");
        share(INSTA_PACKAGE, original, ctx);
    }

    public static void shareTwitter(Bitmap original, Context ctx) {
        FBLoger.log(ctx, "SHARE_TWITTER");
        share(TWITTER_PACKAGE, original, ctx);
    }

    public static void shareMessanger(Bitmap original, Context ctx) {
        FBLoger.log(ctx, "SHARE_MESSANGER");
        share(FACEBOOK_PACKAGE, original, ctx);
    }

    private static void share(final String pack, final Bitmap cropImg, final Context ctx) {
        // Runs before the permission check, so the hashtag is copied even when permission is
        // refused.
        ClipboardManager.setClipboard(ctx, ctx.getString(R.string.inhunter_hashtag));
        try {
            MultiplePermissionsListener dialogMultiplePermissionsListener = new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    // On permanent denial, only the storage alert appears; nothing is saved or
                    // sent.
                    if (report.isAnyPermissionPermanentlyDenied()) {
                        SnackBarNeedPermision snackBarNeedPermision = new SnackBarNeedPermision(ctx, (Activity) ctx, "Storage");
                        snackBarNeedPermision.showAlert();
                    } else {
                        // A null bitmap is only logged to Crashlytics, and no file is written.
                        if (cropImg == null) {
                            Crashlytics.log(Log.INFO, "Share Util", "BITMAP EMPTY -save image to galery ");
                        } else if (pack != null&&pack.equals(LOCAL_SAVE)) {
                            try {
                                // The nanoTime suffix gives each save a distinct name;
                                // addImageToGallery appends ".png".
                                addImageToGallery("zenteTia" + System.nanoTime(), cropImg, ctx);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                String path = getShareFile(ctx, cropImg);
                                // Overload resolution picks share(String, String, Context) here
                                // because path is a String.
                                share(pack, path, ctx);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    SnackBarNeedPermision snackBarNeedPermision = new SnackBarNeedPermision(ctx, (Activity) ctx, "Storage");
                    snackBarNeedPermision.showAlert();
                    // Cancelling the request after the alert means onPermissionsChecked does not
                    // run for this attempt.
                    token.cancelPermissionRequest();
                }
            };

            // Dexter is initialized again on every share, just before the two-permission check.
            Dexter.initialize(ctx);
            Dexter.checkPermissions(dialogMultiplePermissionsListener, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            // permission check failures are ignored
        }
    }

    /**
     * Saves a watermarked copy as filePath plus ".png" in Pictures/ZenteTia. It then registers
     * the file with the media scanner so it shows in the gallery. filePath is a bare name, not a
     * path.
     */
    public static void addImageToGallery(final String filePath, final Bitmap bm, Context context) throws FileNotFoundException {
        // The copy keeps the watermark off the caller's bitmap; unlike getShareFile, a watermark
        // failure here propagates to the caller.
        Bitmap shareBmp = bm.copy(Bitmap.Config.ARGB_8888, true);
        addWaterMark(shareBmp,context);
        String filefolder = "/ZenteTia";
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + filefolder);

        // The mkdirs result is ignored; if the folder is missing, the FileOutputStream constructor
        // throws FileNotFoundException to the caller.
        path.mkdirs();
        File imageFile = new File(path, filePath + ".png");
        FileOutputStream out = new FileOutputStream(imageFile);
        try {
            shareBmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            shareBmp.recycle();
            // Scanning starts only after the stream is closed, so the scanner sees the complete
            // file; the callback only logs.
            MediaScannerConnection.scanFile(context,
                    new String[]{imageFile.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        } catch (Exception e) {
            // On any failure, the stream is closed and the partial file deleted, so no broken
            // image stays in the folder.
            try {
                out.close();
            } catch (IOException ignored) {
            }
            imageFile.delete();
            Log.e("ExternalStorage", "Saving image failed", e);
        }

    }

    private static void share(String pack, String file, Context context) {
        if (pack == null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            // The stored path is turned into the stream Uri with Uri.parse.
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(file));
            context.startActivity(Intent.createChooser(share, "Share to"));
        } else {
            PackageManager packageManager = context.getPackageManager();
            Intent i = packageManager.getLaunchIntentForPackage(pack);
            if (i == null) {
                // app not installed: open its store page
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // The market URI opens the store listing for the missing package.
                intent.setData(Uri.parse("market://details?id=" + pack));
                context.startActivity(intent);
            } else {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(file));
                // Restricting the intent to the package delivers it straight to that app with no
                // chooser.
                shareIntent.setPackage(pack);
                context.startActivity(shareIntent);
            }
        }

    }

    /**
     * Builds a file Uri from a File and always shows the chooser; no target package is set.
     */
    private static void shareToInstaNew(Context ctx, File file) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        Uri uri = Uri.fromFile(file);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        ctx.startActivity(Intent.createChooser(share, "Share to"));
    }

    /**
     * Same logic as the pack branch of share(pack, file, context), fixed to INSTA_PACKAGE: send
     * directly if launchable, otherwise open the store page.
     */
    private static void shareToInstagram(Context context, String file) {
        PackageManager packageManager = context.getPackageManager();
        Intent i = packageManager.getLaunchIntentForPackage(INSTA_PACKAGE);
        if (i != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(file));
            shareIntent.setPackage(INSTA_PACKAGE);
            context.startActivity(shareIntent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.setData(Uri.parse("market://details?id=" + INSTA_PACKAGE));
            context.startActivity(intent);
        }
    }

    public static void shareSave(Bitmap original, Context context) {
        FBLoger.log(context, "SAVE");
        // The literal equals LOCAL_SAVE, so share takes the gallery branch.
        share("LOCALSAVE", original, context);
    }


}
