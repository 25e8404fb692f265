/*
 * Extends BaseObservable only to add a nested ObservableType holding integer event codes for
 * sketch lists, search, similar sketches and a loader. SketchStore pairs a code with a data object
 * and passes it to notifyObservers.
 */
package tattoo.zentetia.observer;

import tattoo.zentetia.Global;

public class SketchObservable extends BaseObservable {

	public SketchObservable(Global global) {
		super(global);
	}

	public static class ObservableType extends BaseObservable.ObservableType {
		public static final int NEW_LIST_MY_SKETCHES = 111;
		public static final int NEW_LIST_ALL_SKETCHES = 112;
		public static final int NEW_SEARCH_RESULT = 113;
		public static final int SIMILAR_SKETCH_RESULT = 200;

		/**
		 * searchSketchAndNotify sends SHOW_LOADER before a search and HIDE_LOADER after it, both
		 * with null data.
		 */
		public static final int SHOW_LOADER = 114;
		public static final int HIDE_LOADER = 115;

		public static final int SEARCH_ITEM_CLICK = 116;
		public static final int SEARCH_QUERY_APPEND = 117;
		public static final int SEARCH_QUERY = 118;
		public static final int SEARCH_CLOSE = 119;
		public static final int SEARCH_OPEN = 120;

		public static final int NEW_LIST_COLLECTION_VIEW = 300;

		public ObservableType(int state, Object data) {
			super(state, data);
		}
	}
}
