/*
 * Loads the sketch collections. The first call is served from a serialized cache file in app
 * storage. Later calls, or a first call with no usable cache, go to the remote service, and its
 * result is written back to the same file. A static flag shared by all callers records that the
 * cache has already served once. Two Observable wrappers run the blocking load on a new thread and
 * deliver on the main thread, and one of them also appends the locally stored collection from
 * SketchStore.
 */
package tattoo.zentetia.api;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tattoo.zentetia.model.SketchCollection;
import tattoo.zentetia.store.SketchStore;
import tattoo.zentetia.util.FileUtil;

public class RemoteSketch {

    /**
     * Set once the cache has served a first call. From then on, every getAll in this process
     * contacts the server.
     */
    private static boolean requestCreated = false;
	
	private static final boolean CACHE_ENABLED = true;
	
	public static final String FILE_CACHE = "tattoos_local.data";
	
	/**
	 * Returns null when the file is missing or unreadable, or when it holds an object that is not
	 * a List. The cast only checks for List, so element types are not verified here.
	 */
	private static List<SketchCollection> tryReadFromLocalStorage(Context ctx) {
		List<SketchCollection> tattoos = null;
		
		 try {
			File file = FileUtil.getFileFromAppStorage(ctx, FILE_CACHE);
			 FileInputStream fileIn = new FileInputStream(file);
			 try {
		     ObjectInputStream in = new ObjectInputStream(fileIn);
		     Object o = in.readObject();
		     tattoos = (List<SketchCollection>)o;
			 } finally {
				 fileIn.close();
			 }
		    
		 } catch (IOException e) {
			e.printStackTrace();
		} catch(ClassNotFoundException cnf) {
			cnf.printStackTrace();
		} catch (ClassCastException cce) {
			
		}
		
		return tattoos;
    }
	
	  public static List<SketchCollection> getAll(Context context) {
		  List<SketchCollection> tattoos = null;
		  
		  
		  // Only the first call looks at the cache. An empty cached list counts as no cache, so
		  // the call falls through to the network. For example, if a first call finds three cached
		  // collections, it returns them without a request and sets the flag, and the second call
		  // then fetches from the server.
		  if(!requestCreated) {
			  tattoos = tryReadFromLocalStorage(context);
		  }
		  
		  // The first call is served from the local cache; later calls go to the server
		  if (!requestCreated && tattoos != null && tattoos.size() > 0 ) {
			  requestCreated = true;
		  } else {
			  
		
			  ZentetiaService zentetiaService = ServiceFactory.createRetrofitServicePrvt( ZentetiaService.class, 
			        "https://sketch-api.example" );
				try {
					
					Response<List<SketchCollection>> response = zentetiaService.getSketches().execute();
					
					tattoos = (List<SketchCollection>)response.body();
					if (tattoos == null) {
						throw new IOException("Empty response body");
					}
				
					
					
					// A successful response overwrites the cache, so the first call in a later
					// process starts from the latest list.
					if (CACHE_ENABLED) {
						
						ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(FileUtil.getFileFromAppStorage(context, FILE_CACHE)));
						try {
							oos.writeObject(tattoos);
						} finally {
							oos.close();
						}
					}

					
				} catch (IOException e) {
					// If the request or the cache write fails, it falls back to the cached list,
					// or an empty list if there is none. A response with a null body is treated
					// as a failed request, so this path never returns null.
					e.printStackTrace();
					List<SketchCollection> local = tryReadFromLocalStorage(context);
					
					if (local == null) {
						local = new ArrayList<SketchCollection>();
					}
					tattoos = local;
				}
				
			
		  }
			return tattoos;
		  } 
	  
	  /**
	   * Each subscription reruns getAll, so whether it reads the cache or the network depends on
	   * the shared flag at that moment.
	   */
	  public static Observable<List<SketchCollection>> getAllAsync(final Context ctx) {
		    return Observable.create(new Observable.OnSubscribe<List<SketchCollection>>() {
		      @Override
		      public void call(Subscriber<? super List<SketchCollection>> subscriber) {
		    	  List<SketchCollection> tattoos = getAll(ctx);
		        subscriber.onNext(tattoos);
		      }
		    }).
		      subscribeOn(Schedulers.newThread()).
		
		      observeOn(AndroidSchedulers.mainThread());
		  }
	  
	  /**
	   * getAll never returns null here, but the list may be the deserialized cache list itself,
	   * and the local collection is appended to it in place.
	   */
	  public static Observable<List<SketchCollection>> getFullAllAsync(final Context ctx) {
		    
		    return Observable.create(new Observable.OnSubscribe<List<SketchCollection>>() {
		      @Override
		      public void call(Subscriber<? super List<SketchCollection>> subscriber) {
		    	  List<SketchCollection> tattoos = getAll(ctx);
		    	  
		    	  try {
		    		  SketchStore sketchStore = new SketchStore();
			    	  SketchCollection storedCollection = sketchStore.getStoredCollection(ctx);
			    	  // Any failure here, including a list that rejects add, is caught below. The
			    	  // remote list is then emitted without the local collection.
			    	  tattoos.add(storedCollection);
		    	  } catch (Exception e) {
		    		  e.printStackTrace();
		    	  }
		    	  
		    	 
		        subscriber.onNext(tattoos);
		      }
		    }).
		      subscribeOn(Schedulers.newThread()).
		
		      observeOn(AndroidSchedulers.mainThread());
		  }
}
