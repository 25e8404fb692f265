/*
 * Rate-the-app panel shown inside a PopupWindow. It has a vote view with like, dislike and
 * remind-later buttons, and a comment view with email and comment fields. Like opens the store
 * page, dislike swaps to the comment view, and sending posts both texts through GDocsApi. Every
 * exit path goes through endAction, which stores a counter in shared preferences and dismisses the
 * popup. Only the constructor that takes the popup looks up the child views and attaches
 * listeners, in that order.
 */
package zentetia.inkhunterreleasecamera.camera.widget.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zentetia.app.util.helper.SharedPrefHelper;

import zentetia.inkhunterreleasecamera.R;
import zentetia.inkhunterreleasecamera.camera.util.GDocsApi;
import zentetia.inkhunterreleasecamera.camera.widget.BaseView;

import java.util.HashMap;
import java.util.Map;

public class RateAppFragment extends BaseView {
    View backButton;
    View closeWindow;
    View likeDislikeAppView;
    View likeAppButton;
    View dislikeAppButton;
    View remindMeLaterButton;
    View sendCommentView;
    TextView email;
    TextView comment;
    View sendCommentButton;

    /**
     * The popup hosting this view, dismissed by endAction.
     */
    private PopupWindow popupWindow;

    @Override
    public int getLayoutResId() {
        return R.layout.rate_app;
    }

    @Override
    public void initialize() {

    }

    /**
     * The comment view is set to INVISIBLE, not GONE, so it keeps its space in the layout while
     * the vote view shows.
     */
    private void showVote(){
        backButton.setVisibility(View.GONE);
        sendCommentView.setVisibility(INVISIBLE);
        likeDislikeAppView.setVisibility(View.VISIBLE);
    }

    private void showCommentView(){
        backButton.setVisibility(View.VISIBLE);
        likeDislikeAppView.setVisibility(View.INVISIBLE);
        sendCommentView.setVisibility(View.VISIBLE);
    }

    /**
     * Writes 0 when the user asks to be reminded later and 4 otherwise, then dismisses the popup.
     * getContext() must be an Activity, because the preference call casts it outside the try. The
     * dismissal is posted to the UI thread so this method can also be called from the GDocsApi
     * callbacks; any failure there is logged to Crashlytics.
     */
    private void endAction(boolean remindMeLater){
        SharedPrefHelper sharedPrefHelper = new SharedPrefHelper();
        int showRateAppCounter = remindMeLater ? 0 : 4;
        sharedPrefHelper.setShowRateAppCounter((Activity) getContext(), showRateAppCounter);
        try {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popupWindow.dismiss();
                }
            });
        }
        catch (Exception e){
            Crashlytics.log(Log.ERROR, "RATEAPPFRA", e.getMessage());
        }
    }

    /**
     * Opens the store page with a market: URI in a new task, then closes with the non-remind
     * counter, the same as closing the window.
     */
    private void goToMarket() {
        Intent intent1 = new Intent();
        intent1 = new Intent(Intent.ACTION_VIEW);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.setData(Uri.parse("market://details?id=" + "tattoo.zentetia")); //using "market://details?id=" uri
        getContext().startActivity(intent1);
        endAction(false);
    }

    private void initActions(){
        likeAppButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMarket();
            }
        });

        dislikeAppButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showCommentView();
            }
        });

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showVote();
            }
        });

        // Closing the window counts as a final answer, not as remind-later.
        closeWindow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                endAction(false);
            }
        });

        remindMeLaterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                endAction(true);
            }
        });

        // Runs after layout, when the comment view has a real height; copying that height to the
        // vote view keeps the popup the same size when the two views are swapped.
        sendCommentView.post(new Runnable() {
            @Override
            public void run() {
                int commentsViewHeight = sendCommentView.getHeight();
                ViewGroup.LayoutParams layoutParams = likeDislikeAppView.getLayoutParams();
                layoutParams.height = commentsViewHeight;
                likeDislikeAppView.setLayoutParams(layoutParams);
            }
        });

        // Reads both fields and posts them as form entries. The button is disabled before sending
        // to block duplicate submissions and is never re-enabled, since both outcomes close the
        // popup.
        sendCommentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String emal = email.getText().toString();
                String comm = comment.getText().toString();
                GDocsApi gDocsApi = new GDocsApi("https://docs.google.com/forms/d/e/FORM_ID/formResponse");
                Map<String, String> map = new HashMap<>();
                map.put("entry.374886276", emal);
                map.put("entry.1417303995", comm);
                sendCommentButton.setEnabled(false);
                gDocsApi.sendData(map, new GDocsApi.IResult() {
                    @Override
                    public void onResult(String response) {
                        // Closes with the non-remind counter, then shows the thank-you toast on
                        // the UI thread.
                        try {
                            endAction(false);
                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getContext(), "Thanks for your feedback :)", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                        catch (Exception e){
                            Crashlytics.log(Log.ERROR, "RATEAPPFRA", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        // A failed send is logged and treated as remind-later, which writes 0.
                        Crashlytics.log(Log.ERROR, "RATEAPPFRAGR", exception.toString());
                        endAction(true);
                    }
                });
            }
        });
    }

    private void initVars(){
        backButton = findViewById(R.id.imageView2);
        closeWindow = findViewById(R.id.imageView3);
        likeDislikeAppView = findViewById(R.id.view_do_you_like);
        likeAppButton = findViewById(R.id.likeButton);
        dislikeAppButton = findViewById(R.id.dislikeButton);
        remindMeLaterButton = findViewById(R.id.remindLater);
        sendCommentView = findViewById(R.id.view_comments);
        email = (TextView)findViewById(R.id.user_email);
        comment = (TextView) findViewById(R.id.comment);
        sendCommentButton = findViewById(R.id.sendCommentButton);
    }

    /**
     * initVars must run before initActions, which attaches listeners to the views that initVars
     * finds.
     */
    public RateAppFragment(Context context, PopupWindow popupWindow){
        super(context);
        this.popupWindow = popupWindow;
        initVars();
        initActions();
    }

    /**
     * This constructor finds no child views, attaches no listeners and leaves popupWindow null.
     */
    public RateAppFragment (Context context, AttributeSet attrs) { super(context, attrs); }
}
