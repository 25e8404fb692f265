/*
 * Two-panel rating prompt shown inside a PopupWindow, with a like or dislike vote and a feedback
 * form. Like opens the store page, dislike swaps to the form, and back returns to the vote. Every
 * exit goes through endAction, which writes the rate-app counter through SharedPrefHelper and
 * dismisses the popup on the UI thread. Sending the form posts the email and comment through
 * GDocsApi and ends the prompt from its result callbacks.
 */
package tattoo.zentetia.camera.widget.help;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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

import java.util.HashMap;
import java.util.Map;

import tattoo.zentetia.R;
import tattoo.zentetia.camera.util.GDocsApi;
import tattoo.zentetia.ui.activity.main.widget.BaseView;
import tattoo.zentetia.util.SharedPrefHelper;

public class RateAppFragment extends BaseView {
    View sendCommentView;
    View sendCommentButton;
    View likeDislikeAppView;
    View likeAppButton;
    View dislikeAppButton;
    View backButton;
    View remindMeLaterButton;
    View closeWindow;
    TextView email;
    TextView comment;
    
    private PopupWindow popupWindow;
    /**
     * initVars must run before initActions, since the listeners are attached to the views it looks
     * up.
     */
    public RateAppFragment(Context context, PopupWindow pw) {
        super(context);
        popupWindow = pw;
        initVars();
        initActions();
    }

    /**
     * Binds no views, sets no listeners and leaves popupWindow null.
     */
    public RateAppFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.rate_app;
    }

    /**
     * INVISIBLE keeps the form's space in the layout, and that height is copied onto the vote
     * panel.
     */
    private void showVote(){
        backButton.setVisibility(View.GONE);
        sendCommentView.setVisibility(View.INVISIBLE);
        likeDislikeAppView.setVisibility(View.VISIBLE);
    }
    private void showCommentView(){
        backButton.setVisibility(View.VISIBLE);
        likeDislikeAppView.setVisibility(View.INVISIBLE);
        sendCommentView.setVisibility(View.VISIBLE);
    }
    /**
     * Stores 0 when showAgain is true and 4 otherwise. Closing, liking and a successful send pass
     * false; remind-later and a failed send pass true.
     */
    private void endAction(boolean showAgain){
        SharedPrefHelper helper = new SharedPrefHelper();
        int showCounter = (showAgain) ? 0: 4;
        helper.setShowRateAppCounter((Activity)getContext(),showCounter);
        try {
            ((Activity)getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popupWindow.dismiss();
                }
            });

        }catch (Exception e){
            Crashlytics.log(Log.ERROR,"RATEAPPFRA",e.getMessage());
        }
    }

    private void goToMarket(){
        Intent i = new Intent();
        Intent browse = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets startActivity work when the context is not an Activity.
        browse.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        browse.setData(Uri.parse("market://details?id=tattoo.zentetia"));
        // If no app handles the market scheme, the failure is logged and the prompt still closes.
        try {
            getContext().startActivity(browse);
        } catch (ActivityNotFoundException e) {
            Crashlytics.log(Log.ERROR,"RATEAPPFRA",e.getMessage());
        }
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
        // Runs after layout, so the form has a measured height; the vote panel takes the same
        // height, and switching panels does not resize the popup.
        sendCommentView.post(new Runnable() {
            @Override
            public void run() {
                int height = sendCommentView.getHeight();
                ViewGroup.LayoutParams params = likeDislikeAppView.getLayoutParams();
                params.height = height;
                likeDislikeAppView.setLayoutParams(params);
            }
        });

        sendCommentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String email_str= email.getText().toString();
                String comment_str = comment.getText().toString();

                GDocsApi api = new GDocsApi("https://docs.google.com/forms" +
                        "/d/e/YOUR_FORM_ID/formResponse");
                Map<String,String> data=new HashMap<>();
                data.put("entry.374886276",email_str);
                data.put("entry.1417303995",comment_str);
                // Disabled before the request so that repeated taps cannot send duplicates. It is
                // never re-enabled, because both outcomes close the popup.
                sendCommentButton.setEnabled(false);
                api.sendData(data, new GDocsApi.IResult() {
                    @Override
                    public void onResult(String result) {
                        try{
							// Closes the popup first, then shows the thank-you toast on the UI
							// thread.
							endAction(false);
                            ((Activity)getContext()).runOnUiThread(new Runnable(){
                   @Override
                   public void run() {
                       Toast.makeText(getContext(),"Thanks for your feedback :)",Toast.LENGTH_LONG).show();
                   }
               });
							
                        }catch (Exception e){
                            Crashlytics.log(Log.ERROR,"RATEAPPFRA",e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        Crashlytics.log(Log.ERROR,"RATEAPPFRAGR",error.toString());
						// A failed send is logged and the prompt is kept for later, as with
						// remind-later.
						endAction(true);
                    }
                });
            }
        });
    }
    /**
     * findViewById returns null for an id missing from the layout, and initActions would then
     * throw NullPointerException.
     */
    private void initVars()    {
        backButton = findViewById(R.id.imageView2);
        closeWindow = findViewById(R.id.imageView3);
        likeDislikeAppView = findViewById(R.id.view_do_you_like);
        likeAppButton = findViewById(R.id.likeButton);
        dislikeAppButton = findViewById(R.id.dislikeButton);
        remindMeLaterButton = findViewById(R.id.remindLater);
        sendCommentView = findViewById(R.id.view_comments);
        email = (TextView)findViewById(R.id.user_email);
        comment = (TextView)findViewById(R.id.comment);
        sendCommentButton = findViewById(R.id.sendCommentButton);

    }

    @Override
    public void initialize() {
    }
}
