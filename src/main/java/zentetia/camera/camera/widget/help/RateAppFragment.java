/*
 * A panel that first asks whether the user likes the app, then either opens the app's store page
 * or shows a form that posts an email and a comment to a remote form endpoint. Every way out ends
 * in endAction, which records a counter through SharedPrefHelper and dismisses the PopupWindow
 * passed in by the owner. The two panels are switched by visibility changes on views looked up in
 * initVars. initVars must therefore run before initActions, which wires the click handlers to
 * those same fields.
 */
package zentetia.camera.camera.widget.help;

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

import zentetia.camera.camera.util.GDocsApi;
import zentetia.camera.camera.widget.BaseView;
import zentetia.inkhunterreleasecamera.R;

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
    View sendCommentButton;

    TextView email;
    TextView comment;

    /**
     * The popup that holds this view, dismissed by endAction; only the two-argument constructor
     * that takes a PopupWindow sets it.
     */
    private PopupWindow popupWindow;

    /**
     * Order matters: initActions attaches listeners to the fields that initVars fills, so swapping
     * the calls would dereference null views.
     */
    public RateAppFragment(Context context, PopupWindow popupWindow) {
        super(context);
        this.popupWindow = popupWindow;
        initVars();
        initActions();
    }

    public RateAppFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    /**
     * The comment panel is made INVISIBLE rather than GONE, so it keeps its layout space and the
     * two panels can overlap at the same size.
     */
    private void showVote(){
        backButton.setVisibility(View.GONE);
        sendCommentView.setVisibility(View.INVISIBLE);
        likeDislikeAppView.setVisibility(View.VISIBLE);
    }


    /**
     * Reverse of showVote; the back button only appears here, as the way back to the vote.
     */
    private void showCommentView(){
        backButton.setVisibility(View.VISIBLE);
        likeDislikeAppView.setVisibility(View.INVISIBLE);
        sendCommentView.setVisibility(View.VISIBLE);
    }


    /**
     * restartNextTime true stores 0 as the rate-app counter, false stores 4; the dismiss is posted
     * to the UI thread because this is also reached from the GDocsApi callbacks, and getContext()
     * must be an Activity for both casts.
     */
    private void endAction(boolean restartNextTime){
        SharedPrefHelper helper = new SharedPrefHelper();
        helper.setShowRateAppCounter((Activity) getContext(),restartNextTime?0:4);
        try{
            ((Activity)getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popupWindow.dismiss();
                }
            });
        }catch (Exception e){
            Crashlytics.log(Log.ERROR, "RATEAPPFRA", e.getMessage());
        }

    }

    /**
     * Starts the store details page as a new task, then ends with restartNextTime false, so the
     * counter is set to 4.
     */
    private void goToMarket(){
        Intent intent = new Intent();
        intent=new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("market://details?id=tattoo.zentetia"));
        getContext().startActivity(intent);
        endAction(false);
    }

    /**
     * Like opens the store, dislike shows the comment form, back returns to the vote, close stores
     * 4 and remind-later stores 0.
     */
    private void initActions(){
        likeAppButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMarket();
            }
        });

        dislikeAppButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentView();
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showVote();
            }
        });
        closeWindow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                endAction(false);
            }
        });
        remindMeLaterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                endAction(true);
            }
        });
        // Runs after layout, when sendCommentView has a measured height, and copies that height
        // into the vote panel's layout params so both panels match.
        sendCommentView.post(new Runnable() {
            @Override
            public void run() {
                int height = sendCommentView.getHeight();
                ViewGroup.LayoutParams params = likeDislikeAppView.getLayoutParams();
                params.height = height;
            }
        });
        // The button is disabled before the request so a second tap cannot submit the same
        // feedback twice while the first is pending.
        sendCommentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String emal = email.getText().toString();
                String comm = comment.getText().toString();
                GDocsApi docsApi = new GDocsApi("https://docs.google.com/forms/d/e/FORM_ID_PLACEHOLDER/formResponse");
                Map<String,String> postparams = new HashMap<>();
                // Map keys are the form's field ids; the email and comment text are sent as
                // entered, including empty strings.
                postparams.put("entry.374886276",emal);
                postparams.put("entry.1417303995",comm);
                sendCommentButton.setEnabled(false);
                docsApi.sendData(postparams, new GDocsApi.IResult() {
                    @Override
                    public void onResult(String data) {
                        try{
                            // A successful send ends with the counter at 4 and then shows a
                            // thank-you toast on the UI thread.
                            endAction(false);
                            ((Activity)getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getContext(),"Thanks for your feedback :)",Toast.LENGTH_LONG).show();

                                }
                            });
                        }catch (Exception e){
                            Crashlytics.log(Log.ERROR, "RATEAPPFRA", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        // A failed send is logged and ends with restartNextTime true, storing 0.
                        Crashlytics.log(Log.ERROR, "RATEAPPFRAGR", ex.toString());
                        endAction(true);
                    }
                });
            }
        });
    }


    /**
     * findViewById returns null for an id missing from the rate_app layout, which would make
     * initActions throw; imageView2 is the back button and imageView3 the close button.
     */
    private void initVars(){
        backButton = findViewById(R.id.imageView2);
        closeWindow = findViewById(R.id.imageView3);
        likeDislikeAppView = findViewById(R.id.view_do_you_like);
        likeAppButton = findViewById(R.id.likeButton);
        dislikeAppButton = findViewById(R.id.dislikeButton);
        remindMeLaterButton = findViewById(R.id.remindLater);
        sendCommentView = findViewById(R.id.view_comments);
        email = (TextView) findViewById(R.id.user_email);
        comment = (TextView) findViewById(R.id.comment);
        sendCommentButton = findViewById(R.id.sendCommentButton);
    }

    /**
     * Layout resource that BaseView uses for this view; the ids looked up in initVars come from
     * it.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.rate_app;
    }

    /**
     * Left empty: all setup happens in the constructor that takes the popup.
     */
    @Override
    public void initialize() {
    }
}
