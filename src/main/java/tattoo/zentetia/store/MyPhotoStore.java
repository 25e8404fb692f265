package tattoo.zentetia.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.IOException;
import java.util.List;

import tattoo.zentetia.dao.MyPhotoDao;
import tattoo.zentetia.model.MyPhoto;
import tattoo.zentetia.util.FileUtil;
import tattoo.zentetia.util.ImageUtil;

public class MyPhotoStore {
	private static final String TAG = "MY_PHOTO_DAO";

	public MyPhoto add(Context c, Bitmap photo) throws IOException {
		File myImage = ImageUtil.saveImageToRandomFile(c, photo);
		MyPhoto myPhoto = new MyPhoto("file://" + myImage.getAbsolutePath());
		MyPhotoDao myPhotoDao = new MyPhotoDao(c);
		myPhotoDao.add(myPhoto);

		return myPhoto;
	}

	public List<MyPhoto> getAllPhotos(Context context) {
		MyPhotoDao myPhotoDao = new MyPhotoDao(context);
		return myPhotoDao.getAll();
	}

	public void deleteMyPhotos(List<String> uris, Context context) {
		MyPhotoDao myPhotoDao = new MyPhotoDao(context);
		// Loads every record once and matches each requested URI against preview URIs; a URI with
		// no match is skipped.
		List<MyPhoto> mySketch = myPhotoDao.getAll();
		MyPhoto mySketchCur = null;
		for (String uri : uris) {
			mySketchCur = null;
			for (MyPhoto mySketch2 : mySketch) {
				if (mySketch2.getPreviewUri().equals(uri)) {
					mySketchCur = mySketch2;
					break;
				}
			}

			try {
				// The DAO row is deleted first, and files are removed only when that delete
				// returns true. The background file is removed only after the preview file was
				// deleted.
				if (mySketchCur != null && myPhotoDao.delete(uri)) {
					boolean deleted = FileUtil.deleteFile(mySketchCur.getPreviewUri().replace("file://", ""));
					if (deleted) {
						FileUtil.deleteFile(mySketchCur.getBackgoundUri().replace("file://", ""));
					}
				}
			} catch (Exception e) {
				Crashlytics.log(Log.ERROR, TAG, e.getMessage());
			}
		}
	}

	public MyPhoto add(Context c, Bitmap photoPreview, Bitmap photoBg, String uri, String templateSketch, String templatePainting,
	                   String templateBgPainting) throws IOException {
		// A null or empty uri means a new photo: both bitmaps are saved and a record is added.
		// Otherwise the record for uri is updated, keeping uri as its preview and saving only a
		// new background file.
		if (uri == null || uri.length() <= 0) {
			File myImagePreview = ImageUtil.saveImageToRandomFile(c, photoPreview);
			File myImageBg = ImageUtil.saveImageToRandomFile(c, photoBg);
			MyPhoto myPhoto = new MyPhoto(
					"file://" + myImagePreview.getAbsolutePath(),
					"file://" + myImageBg.getAbsolutePath(),
					templateSketch,
					templatePainting,
					templateBgPainting);

			MyPhotoDao myPhotoDao = new MyPhotoDao(c);
			myPhotoDao.add(myPhoto);
			return myPhoto;
		}

		File myImageBg = ImageUtil.saveImageToRandomFile(c, photoBg);
		MyPhoto myPhoto = new MyPhoto(
				uri,
				"file://" + myImageBg.getAbsolutePath(),
				templateSketch,
				templatePainting,
				templateBgPainting);
		MyPhotoDao myPhotoDao = new MyPhotoDao(c);

		// Starts empty so that a failed lookup leaves nothing for the length check below to
		// delete.
		String oldPreviewPath = "";
		try {
			oldPreviewPath = myPhotoDao.getPreviewPath(uri);
		} catch (Exception e) {
			Crashlytics.log(Log.ERROR, TAG, e.getMessage());
		}
		myPhotoDao.update(myPhoto);
		if(oldPreviewPath != null) {
			try {
				if (oldPreviewPath.length() > 0) {
					FileUtil.deleteFile(oldPreviewPath.replace("file://", ""));
				}
			} catch (Exception e) {
				Crashlytics.log(Log.ERROR, TAG, e.getMessage());
			}
		}
		return myPhoto;
	}
}
