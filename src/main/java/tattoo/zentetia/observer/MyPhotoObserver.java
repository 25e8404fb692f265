/*
 * Adds nothing to BaseObservable; it only passes the Global instance to its constructor.
 */
package tattoo.zentetia.observer;

import tattoo.zentetia.Global;

public class MyPhotoObserver extends BaseObservable {
	public MyPhotoObserver(Global global) {
		super(global);
	}
}
