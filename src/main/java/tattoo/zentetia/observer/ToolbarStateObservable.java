/*
 * Tracks the toolbar's mode, an int such as STATE_IDDLE or STATE_DELETE, together with a set of
 * selected objects. setState clears the selection, so a selection never outlives a mode change.
 */
package tattoo.zentetia.observer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tattoo.zentetia.Global;

public class ToolbarStateObservable extends BaseObservable {
	public static class ObservableType extends BaseObservable.ObservableType {
		public static final int STATE_IDDLE = 1;
		public static final int STATE_DELETE = 0;

		public ObservableType(int state, Object data) {
			super(state, data);
		}
	}

	private int state;
	/**
	 * A HashSet, so adding the same object twice keeps a single entry.
	 */
	private Set<Object> selected;

	public ToolbarStateObservable(Global global) {
		super(global);
		state = ObservableType.STATE_IDDLE;
		selected = new HashSet<>();
	}

	public int getState() {
		return state;
	}

	public void setState(int st) {
		state = st;
		selected.clear();
	}

	public void addSelected(Object dataobj) {
		selected.add(dataobj);
	}

	public void deleteSelected(Object dataobj) {
		selected.remove(dataobj);
	}

	/**
	 * Returns a fresh copy in set iteration order, which is not the order of selection.
	 */
	public List<Object> getSelected(){
		List<Object> selectedList = new ArrayList<>();
		for(Object s : selected){
			selectedList.add(s);
		}
		return selectedList;
	}
}
