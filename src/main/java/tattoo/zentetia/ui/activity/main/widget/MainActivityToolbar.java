/*
 * Controls the main screen's toolbar across three tabs: each tab method resets every control and
 * then shows that tab's title and buttons. Search-view events are forwarded as coded events on the
 * application's sketch observable, and typing also refreshes suggestions from SearchSuggestions.
 * Select, Cancel and Delete switch between the idle and delete states, which setState stores on
 * the shared toolbar state observable and announces to its observers. Delete removes the selected
 * items of the current tab through its store. The toolbar's context must be an Activity whose
 * Application is Global.
 */
package tattoo.zentetia.ui.activity.main.widget;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import ink.alfacer.translate.Translater;

import java.util.ArrayList;
import java.util.List;

import tattoo.zentetia.Global;
import tattoo.zentetia.R;
import tattoo.zentetia.observer.BaseObservable;
import tattoo.zentetia.observer.SketchObservable;
import tattoo.zentetia.store.MyPhotoStore;
import tattoo.zentetia.store.sketch.SketchStore;
import tattoo.zentetia.ui.activity.main.tattoosgallery.search.list.MaterialSearchView;
import tattoo.zentetia.ui.activity.main.tattoosgallery.search.list.utils.SearchSuggestions;
import tattoo.inkhunter.ui.util.ACNV;
import tattoo.inkhunter.ui.util.FontCache;
import tattoo.zentetia.ui.widget.textview.HeaderTextView;
import tattoo.zentetia.util.loger.FBLoger;

public class MainActivityToolbar {
    /**
     * Tab ids stored in CURRENT_TAB; deleteAction and the delete message branch on them.
     */
    public static final int SKETCHES = 1;
    public static final int MY_TATOOS = 0;
    public static final int MY_PHOTOS = 2;

    /**
     * Toolbar states passed to setState and stored on the toolbar state observable.
     */
    public static final int STATE_DELETE = 0;
    public static final int STATE_IDDLE = 1;

    private Toolbar toolbar;
    private MaterialSearchView searchView;
    private View menu;
    private View deleteButton;
    private View cancelButton;
    private View editButton;
    private View searchIcon;
    private TextView titleView;
    private static final String TAG = "MAIN_TOOLBAR";

    /**
     * Tab the toolbar is set up for; the tab methods compare it with their own id before
     * overwriting it.
     */
    public int CURRENT_TAB = SKETCHES;

    public MainActivityToolbar(final Toolbar toolbar) {
        this.toolbar = toolbar;
        // The search view is looked up under the toolbar's parent, not inside the toolbar, so the
        // layout must place it there.
        searchView = (MaterialSearchView)((View)toolbar.getParent()).findViewById(R.id.search_view);
        searchIcon = toolbar.findViewById(R.id.search_icon);
        searchView.setSubmitOnClick(true);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    FBLoger.log(searchView.getContext(), "SEARCH_ACTION");
                } catch (Exception e) {

                }
                // Logs, forwards the query, then closes the suggestion list.
                notifySearch("submit", query);
                searchView.dismissSuggestions();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change forwards the text and replaces the suggestions, which are empty for
                // a blank query or one already holding a full phrase.
                notifySearch("change", newText);
                String[] suggestions = SearchSuggestions.getSuggestions(newText);
                searchView.setSuggestions(suggestions);
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                notifySearch("open", null);
            }

            @Override
            public void onSearchViewClosed() {
                notifySearch("close", null);
            }
        });

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Made visible before showSearch because reset leaves the search view GONE.
                searchView.setVisibility(View.VISIBLE);
                searchView.showSearch();
                try {
                    FBLoger.log(searchView.getContext(), "SEARCH_CLICKED");
                } catch (Exception e) {
                }
            }
        });

        titleView  = (TextView) toolbar.findViewById(R.id.toolbar_title);
        menu = toolbar.findViewById(R.id.menu);
        deleteButton = toolbar.findViewById(R.id.delete);
        cancelButton = toolbar.findViewById(R.id.toolbar_cancell);
        editButton = toolbar.findViewById(R.id.toolbar_edit);

        ((TextView) editButton).setText(Translater.translate(toolbar.getContext(), "Select"));
        ((TextView) cancelButton).setText(Translater.translate(toolbar.getContext(), "Cancel"));

        // Cancel returns to idle and shows Select again.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setState(STATE_IDDLE, true);
            }
        });

        // Select enters the delete state, which hides Select and shows Delete and Cancel; the flag
        // is ignored in that branch.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setState(STATE_DELETE, false);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count stays 0 if reading the shared selection fails, so a failure or an
                // empty selection makes the click do nothing.
                int selectedCount = 0;
                try {
                    Activity activity = (Activity) toolbar.getContext();
                    Global global = (Global) activity.getApplication();
                    selectedCount = global.getToolbarStateObservable().getSelected().size();
                } catch (Exception e) {
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                if (selectedCount == 0) return;
                deleteAction();
                // After deleting, returns to idle without re-showing Select.
                setState(STATE_IDDLE, false);
            }
        });
    }

    public void hide() {
        toolbar.setVisibility(View.GONE);
    }

    public void show() {
        toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides Delete and Cancel, ignoring failures, then shows Select; the stored state is not
     * changed.
     */
    public void showEdit() {
        try {
            deleteButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        } catch (Exception e) {

        }
        editButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the buttons for the state, stores the state on the shared toolbar state observable and
     * only then notifies its observers, so they read the new state. In idle, editIcon false leaves
     * Select at whatever visibility it had.
     */
    public void setState(int state, boolean editIcon) {

        Activity activity = (Activity) toolbar.getContext();
        Global global = (Global) activity.getApplication();
        if (state == STATE_DELETE) {
            deleteButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);

            global.getToolbarStateObservable().setState(STATE_DELETE);
        } else {
            deleteButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            if (editIcon) {
                editButton.setVisibility(View.VISIBLE);
            }

            global.getToolbarStateObservable().setState(STATE_IDDLE);
        }
        global.getToolbarStateObservable().notifyObservers(null);
    }

    /**
     * Builds the confirmation text for the current tab; only counts above 1 get a plural, so 3 on
     * the photos tab gives "3 photos will be deleted. Are you sure?" while 0 gives "0 tattoo ...".
     */
    private String getDeleteTextPhoto(int count) {
        String what = "tattoo";
        if (CURRENT_TAB == MY_PHOTOS) {
            what = "photo";
        }
        String message = count + " " + (count > 1 ? (what + "s") : (what));
        message += " will be deleted. Are you sure?";
        return message;
    }

    /**
     * Turns the selected items into id strings with toString, then on the tattoos tab deletes
     * sketches and reloads them, and on the photos tab deletes photos and notifies the photo
     * observer; on the sketches tab nothing is deleted. Errors are logged, not rethrown.
     */
    private void deleteAction() {
        try {
            Activity activity = (Activity) toolbar.getContext();
            Global global = (Global) activity.getApplication();
            List<Object> selected = global.getToolbarStateObservable().getSelected();
            List<String> ids = new ArrayList<>();
            for(Object s : selected) {
                Log.d(TAG, s.toString());
                ids.add(s.toString());
            }
            if (CURRENT_TAB == MY_TATOOS) {
                SketchStore sketchStore = new SketchStore();
                sketchStore.deleteMySketches(ids, toolbar.getContext());
                sketchStore.getMySketchesAndNotify(toolbar.getContext());
            }
            else if (CURRENT_TAB == MY_PHOTOS) {
                new MyPhotoStore().deleteMyPhotos(ids, toolbar.getContext());
                global.getMyPhotoObserver().notifyObservers(new BaseObservable.ObservableType(3, null));
            }

        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    /**
     * Maps each action string to a fixed event code and posts it with the query; an unrecognised
     * action posts -1, and any failure is swallowed.
     */
    private void notifySearch(String action, String query) {
        try {
            Global global = ACNV.C2G(toolbar.getContext());
            int type = -1;
            switch (action) {
                case "submit":
                    type = 118;
                    break;
                case "change":
                    type = 117;
                    break;
                case "close":
                    type = 119;
                    break;
                case "open":
                    type = 120;
                    break;
            }
            global.getSketchObservable().notifyObservers(new SketchObservable.ObservableType(type, query));
        } catch (Exception e) {

        }
    }

    /**
     * Baseline for every tab: hides all controls, the menu as INVISIBLE so it keeps its space, and
     * restores the title's font from its header text attribute at size 20.
     */
    public void reset() {
        menu.setVisibility(View.INVISIBLE);
        searchView.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        editButton.setVisibility(View.GONE);
        Typeface mainFont = FontCache.get(((HeaderTextView) titleView).getTextAttribute().font, toolbar.getContext());
        titleView.setTypeface(mainFont, Typeface.NORMAL);
        titleView.setTextSize(20);
    }

    public void tabMyTatoos() {
        boolean edit = false;
        try {
            // Select is shown only when re-entering the tab already current and the state
            // observable has observers; coming from another tab leaves it hidden, as does a failed
            // lookup.
            edit = CURRENT_TAB == MY_TATOOS && ((Global) ((Activity) toolbar.getContext()).getApplication()).getToolbarStateObservable().countObservers() > 0;
        } catch (Exception e) {

        }
        // Set after the check above, which needs the previous tab.
        CURRENT_TAB = MY_TATOOS;
        reset();
        titleView.setText(Translater.translate(searchView.getContext(), "My tattoos"));
        setState(STATE_IDDLE, edit);
    }

    public void tabTatoosGalery() {
        CURRENT_TAB = SKETCHES;
        reset();
        // Replaces reset's typeface with the default family in bold and shrinks the title to 15.
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setText("ZENTETIA");
        titleView.setTextSize(15);
        menu.setVisibility(View.VISIBLE);
        // Re-shows the search view only if a search was still open, since reset hid it.
        if (searchView.isSearchOpen()) searchView.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.VISIBLE);
    }

    public void tabMyPhoto() {
        boolean edit = false;
        try {
            // Same rule as tabMyTatoos for showing Select.
            edit = CURRENT_TAB == MY_PHOTOS && ((Global) ((Activity) toolbar.getContext()).getApplication()).getToolbarStateObservable().countObservers() > 0;
        } catch (Exception e) {

        }
        CURRENT_TAB = MY_PHOTOS;
        reset();
        titleView.setText(Translater.translate(searchView.getContext(), "My photos"));
        setState(STATE_IDDLE, edit);
    }

    public void hideEdit() {
        // INVISIBLE keeps Select's space in the toolbar, unlike GONE.
        editButton.setVisibility(View.INVISIBLE);
    }
}
