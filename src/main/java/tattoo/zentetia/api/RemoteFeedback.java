/*
 * Fetches the feedback list from the remote service, saves it to a cache file in app storage using
 * Java serialization, and returns it. It can return the list directly or through an Observable.
 * The Observable runs the blocking fetch on a new thread and delivers the result on the Android
 * main thread.
 */
package tattoo.zentetia.api;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tattoo.zentetia.model.Feedback;
import tattoo.zentetia.util.FileUtil;

public class RemoteFeedback {

    private static boolean requestCreated = false;
	
	private static final boolean CACHE_ENABLED = true;
	
	public static final String FILE_CACHE = "feedback_local.data";
	
	
	  /**
	   * Blocks on the network call and the file write. It returns null if either step throws
	   * IOException. A null response body is also written to the cache and returned as null.
	   */
	  public static List<Feedback> get(Context context) {
		  List<Feedback> tattoos = null;
		  
			
		  ZentetiaService zentetiaService = ServiceFactory.createRetrofitServicePrvt( ZentetiaService.class, 
		        "https://sketch-api.example" );
			try {
				
				Response<List<Feedback>> response = zentetiaService.getFeedback().execute();
				
				tattoos = response.body();
			
				ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(FileUtil.getFileFromAppStorage(context, FILE_CACHE)));
				try {
					oos.writeObject(tattoos);
				} finally {
					oos.close();
				}
			} catch (IOException e) {
				tattoos = null;
				e.printStackTrace();
			}
			
		
			return tattoos;
		  } 

	  public static Observable<List<Feedback>> getAllAsync(final Context ctx) {
		  return Observable.create(new Observable.OnSubscribe<List<Feedback>>() {
		      @Override
		      public void call(Subscriber<? super List<Feedback>> subscriber) {
		        // Emits exactly one value per subscription, which is null whenever the fetch or
		        // cache write failed.
		        subscriber.onNext(get(ctx));
		      }
		    }).subscribeOn(Schedulers.newThread())
		
		    .observeOn(AndroidSchedulers.mainThread());
	  }

}
