/*
 * Assembles the sketch collections shown to the user from three sources. These are the user's own
 * sketches, stored as file URIs through MySketchDao; images found in local storage; and the remote
 * collections from RemoteSketch. Adding or deleting a user sketch keeps the DAO row and the image
 * file in step, and adding also pushes the refreshed list to the SketchObservable held by the
 * object from ACNV.C2G. The notification is skipped when that object is null. The list-building
 * methods deliver results through RxJava Observables or an OnLoad callback.
 */
package tattoo.zentetia.store;

import android.content.Context;
import android.graphics.Bitmap;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import tattoo.zentetia.Global;
import tattoo.zentetia.api.RemoteSketch;
import tattoo.zentetia.dao.MySketchDao;
import tattoo.zentetia.model.MySketch;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.model.SketchCollection;
import tattoo.zentetia.observer.SketchObservable;
import tattoo.inkhunter.ui.util.ACNV;
import tattoo.zentetia.util.FileUtil;
import tattoo.zentetia.util.ImageUtil;

public class SketchStore {
	
	
	
	public static final String TAG = "SketchStore";
	public void deleteMySketches(List<String> uris, Context context) {
		MySketchDao mySketchDao = new MySketchDao(context);
		for (String uri:uris) {
			try {
				boolean result = mySketchDao.delete(uri);
				if (result) {
					FileUtil.deleteFile(uri.replace("file://", ""));
				}
			} catch (Exception e) {
				
				Crashlytics.log( 6, TAG, e.getMessage() );
			}
		}
	}

	public MySketch add(Context context, Bitmap bm) throws IOException {
		
		File file = ImageUtil.saveImageToRandomFile(context, bm);
		
		String uri = "file://" + file.getAbsolutePath();
		MySketch mySketch = new MySketch(uri);
		
		
		MySketchDao mySketchDao = new MySketchDao(context);
		mySketchDao.add(mySketch);
		
		getMySketchesAndNotify(context);
		
		return mySketch;
	}

	public static final int NUM_SKETCHES_LOCAL = 6;

	/**
	 * Wraps each URI found in local storage as a sketch whose first two fields both hold that URI,
	 * under a fixed collection name. If storage holds no images, the collection is empty.
	 */
	public SketchCollection getStoredCollection(Context context) throws IOException {
		List<String> uris = ImageUtil.getLocalStoragedTattoos(context);

		
		SketchCollection collection = new SketchCollection();
		List<Sketch> list = new ArrayList<>();
		
		for (String uri : uris) {
			Sketch sketch = new Sketch(uri, uri, "LOCALSJD_THHD", "", "");
			list.add(sketch);
		}
		collection.setTattoos(list);
		collection.setEn_name("ZenteTia Collection");
		
		return collection;
	}
	
	/**
	 * Builds the same shape as getStoredCollection, but from the DAO rows in the order getAll
	 * returns them.
	 */
	public SketchCollection getMySketches(Context context) {
		
		MySketchDao mySketchDao = new MySketchDao(context);
		List<MySketch> mySketches = mySketchDao.getAll();
		
		SketchCollection collection = new SketchCollection();
		collection.setEn_name("My tattoos");
		
		List<Sketch> list = new ArrayList<Sketch>();
		
		for (MySketch mySketch:mySketches) {
			list.add(new Sketch(mySketch.getUriimage(), mySketch.getUriimage(), "MY_SPE&@838&&2", "", ""));
		}
		
		collection.setTattoos(list);
		
		return collection;
	}
	
	/**
	 * Subscribing starts RemoteSketch.getAllAsync, and the result is emitted once or twice. If the
	 * remote list is non-empty, it is emitted as is and then again as a copy with the stored
	 * collection appended. Otherwise a single list is emitted: the remote list, or a new empty one
	 * if it was null, with the stored collection appended. The storage read runs on a separate
	 * thread, so it does not block the thread delivering the remote result.
	 */
	public Observable<List<SketchCollection>> getAllSketches(final Context context) {
	    
		List<SketchCollection> mySketches = new ArrayList<SketchCollection>();
		mySketches.add(getMySketches(context));
		final Observable<List<SketchCollection>> allAsync = RemoteSketch.getAllAsync(context);
		
	    return Observable.create(new Observable.OnSubscribe<List<SketchCollection>>() {
	      @Override
	      public void call(final Subscriber<? super List<SketchCollection>> subscriber) {
	    	 
	    	  
	    	  allAsync.subscribe(new Action1<List<SketchCollection>>() {
					@Override
					public void call(final List<SketchCollection> sketchCollections) {
						
						if (sketchCollections != null && sketchCollections.size() > 0) {
							// Emit the remote collections first, then again with the local collection appended
							subscriber.onNext(sketchCollections);
							
							(new Thread(new Runnable() {
								
								@Override
								public void run() {
									try {
										SketchCollection local = getStoredCollection(context);
										// A new list is built so that the first emission, already
										// handed to the subscriber, is not changed afterwards.
										List<SketchCollection> mergedCollections = new ArrayList<SketchCollection>();
										for (SketchCollection rcollection:sketchCollections) {
											mergedCollections.add(rcollection);
										}
										mergedCollections.add(local);
										subscriber.onNext(mergedCollections);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							})).start();
						} else {
							
							(new Thread(new Runnable() {
								
								@Override
								public void run() {
									// Here the remote list is empty or null, so it is extended in
									// place. If reading storage fails, the list is still emitted,
									// possibly empty.
									List<SketchCollection> collections = sketchCollections; 
									
									try {
							    		  if (collections == null) {
							    			  collections = new ArrayList<SketchCollection>();
							    		  }
								    	  
								    	  SketchCollection local = getStoredCollection(context);
								    	  collections.add(local);
							    	  } catch (Exception e) {
							    		  e.printStackTrace();
							    	  }
							    	 
							        subscriber.onNext(collections);
								}
							})).start();
						}
					}
			});
	    	  
	      }
	    }).
	      subscribeOn(Schedulers.newThread()).
	
	      observeOn(AndroidSchedulers.mainThread());
	}
	
	/**
	 * Re-reads the DAO and builds the list newest-first by inserting each entry at index 0. For
	 * example, DAO order a, b, c gives c, b, a. The list is sent to observers with type code 111.
	 */
	public void getMySketchesAndNotify(Context ctx) {
		SketchCollection mySketches = getMySketches(ctx);
		List<MySketch> mySks = new ArrayList<MySketch>();
		
		List<Sketch> tattoos = mySketches.getTattoos();
		
		for (Sketch sketch : tattoos) {
			mySks.add(0, new MySketch(sketch.getFull_url()));
		}
		
		
		Global global = ACNV.C2G(ctx);
		if (global != null) {
			int type = 111;
			SketchObservable.ObservableType ot = new SketchObservable.ObservableType(type, mySks);
			global.getSketchObservable().notifyObservers(ot);
		}
	}
	
	/**
	 * Each emission from getAllSketches, one or two per call, is forwarded to observers with type
	 * code 112. Exceptions thrown by the observers are logged rather than propagated.
	 */
	public void getAllSketchesAndNotify(Context ctx) {
	
		final Global global = ACNV.C2G(ctx);
		
		getAllSketches(ctx).subscribe(new Action1<List<SketchCollection>>() {
			
			@Override
			public void call(List<SketchCollection> tattoos) {
				try {
					if (global != null) {
						SketchObservable.ObservableType ot = new SketchObservable.ObservableType(112, tattoos);
						global.getSketchObservable().notifyObservers(ot);
					}	
				} catch (Exception e) {
					
					Crashlytics.log( 6, TAG, e.getMessage() );
				}
			}
		});
		
		
	}
	
	public static interface OnLoad {
		void loaded(List<String[]> sketches);
	}
	
	/**
	 * Flattens the user's collection, the remote collections and the stored collection into rows,
	 * each holding the full URL, external URL and external URL title. The rows are then passed to
	 * onLoad on the main thread.
	 */
	public void getMyAndGlobalSketches(final Context context, final OnLoad onLoad) {
		
		
		Observable<List<SketchCollection>> allAsync = RemoteSketch.getFullAllAsync(context);
		
		allAsync.subscribeOn(Schedulers.newThread()).
	      observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<SketchCollection>>() {
			@Override
			public void call(List<SketchCollection> sketchCollections) {
				SketchStore sketchStore = new SketchStore();
				SketchCollection mySketches = sketchStore.getMySketches(context);
				
				if (sketchCollections == null) {
					sketchCollections = new ArrayList<SketchCollection>();
				}
				// Inserted at index 0 so the user's own sketches come first in the flattened rows.
				sketchCollections.add(0, mySketches);
		
				List<String[]> sketches = new ArrayList<String[]>();
				
				for (SketchCollection sketchCollection : sketchCollections) {
					List<Sketch> tattoos = sketchCollection.getTattoos();
					for (Sketch sketch : tattoos) {
						sketches.add(new String[] {sketch.getFull_url(), sketch.getExternal_url(), sketch.getExternal_url_title()});
					}
				}
				
				onLoad.loaded(sketches);
			}
		});
	}

	
}
