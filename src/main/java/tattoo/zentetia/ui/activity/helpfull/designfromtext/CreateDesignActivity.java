/*
 * Lets the user type text, preview it in different fonts and save it as a new design image. A
 * shared text model feeds the screen's data binding and the font carousel. The text view preview
 * gets its text from the edit dialog and its font from the carousel selection. Remote fonts load
 * asynchronously and are added to the carousel on the UI thread once they arrive, and the
 * subscription is cancelled in onDestroy. Accepting renders the preview to a bitmap and stores it,
 * then finishes with RESULT_OK, while declining clears the text.
 */
package tattoo.zentetia.ui.activity.helpfull.designfromtext;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import ink.alfacer.translate.Translater;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import tattoo.zentetia.R;
import tattoo.zentetia.api.RemoteFont;
import tattoo.zentetia.databinding.ActivityCreateDesignBinding;
import tattoo.zentetia.store.sketch.SketchStore;
import tattoo.inkhunter.ui.util.FontCache;
import tattoo.zentetia.util.loger.FBLoger;

public class CreateDesignActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 4242;

    /**
     * Plain holder for the values extractData reads from a result intent.
     */
    public static class CreateDesignActivityData {
        public String text;
        public String font;
        public int width;
    }

    /**
     * Reads the "text" and "font" string extras, which are null when absent, and the "width" int
     * extra, which defaults to 0 when absent.
     */
    public static CreateDesignActivityData extractData(Intent intent){
        CreateDesignActivityData data = new CreateDesignActivityData();
        data.text = intent.getStringExtra("text");
        data.font = intent.getStringExtra("font");
        data.width = intent.getIntExtra("width", 0);
        return data;
    }

    @BindView(R.id.carousel) Carousel carousel;
    @BindView(R.id.textView) TextView textView;
    @BindView(R.id.textArea) RelativeLayout textArea;
    @BindView(R.id.accept_decline) AcceptDecline acceptDecline;
    @BindView(R.id.text_image) ImagedTextView imagTextView;
    Toolbar toolbar;
    /**
     * Shared by the data binding, the carousel adapter and the edit dialog, so a text change made
     * through it reaches all three.
     */
    TextBinderModel textBinderModel = null;
    private Subscription fontSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textBinderModel = new TextBinderModel("");
        ActivityCreateDesignBinding  binding = DataBindingUtil.setContentView(this, R.layout.activity_create_design);
        binding.setItem(textBinderModel);
        initToolbar();
        // Must follow setContentView inside the data binding call, since it looks up the annotated
        // views in the activity's content.
        ButterKnife.bind(this);

        textArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowChangeTextAlert();
            }
        });

        final TextPagerAdapter textPagerAdapter = new TextPagerAdapter(new TextPagerAdapter.IOnFontSelect() {
            @Override
            public void select(String font) {
                // A font value containing "http" is loaded through FontCache.getFromFile, and any
                // other value is looked up through FontCache.get.
                if (font.contains("http"))
                    imagTextView.setFont(FontCache.getFromFile(font, CreateDesignActivity.this));
                else
                    imagTextView.setFont(FontCache.get(font, CreateDesignActivity.this));
            }
        }, textBinderModel);
        // The callback may arrive off the UI thread, so the adapter update is posted with
        // runOnUiThread; a null or empty list leaves the carousel with whatever fonts the adapter
        // already has.
        fontSubscription = RemoteFont.getAllAsync(this).subscribe(new Action1<List<RemoteFont.Font>>() {
            @Override
            public void call(final List<RemoteFont.Font> fonts) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (fonts != null && fonts.size() > 0)
                            textPagerAdapter.init(fonts);                   }
                });
            }
        });
        carousel.setup(textPagerAdapter);

        // Accept saves the preview as a design, and decline resets both the model and the preview
        // text to empty.
        acceptDecline.setup(new AcceptDecline.IOnClick() {
            @Override
            public void click(boolean accept) {
                if ( accept){
                    // Disabled before saving so repeated taps cannot store the same design twice;
                    // re-enabled only if saving throws.
                    acceptDecline.setClicableAccept(false);
                    FBLoger.log(CreateDesignActivity.this, "MY_TATTOOS_ADD_TATTOO_FROM_TEXT_SUCCESS");
                    try {
                        SketchStore sketchStore = new SketchStore();
                        Bitmap res = imagTextView.getResult();
                        sketchStore.addFromText(CreateDesignActivity.this, res);
                        // The bitmap is recycled after addFromText returns, so the store must be
                        // done with the pixels by then.
                        res.recycle();
                        setResult(RESULT_OK);
                        finish();
                    }catch (Exception ex){
                        Log.e("CreateDesignActivity", "Could not save design", ex);
                        Toast.makeText(CreateDesignActivity.this, "Could not save the design", Toast.LENGTH_SHORT).show();
                        acceptDecline.setClicableAccept(true);
                    }
                }else {
                    textBinderModel.setText("");
                    imagTextView.setText("");
                }
            }
        });
    }

    /**
     * Cancelling the font subscription stops a late font list from reaching the adapter after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (fontSubscription != null)
            fontSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Hides the default title and shows a translated one in a separate view instead; the back
     * button only finishes the activity.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(com.zentetia.app.R.id.toolbar);
        toolbar.setTitle("");
        final TextView textView = (TextView)findViewById(R.id.toolbar_title);
        textView.setText(Translater.translate(getApplicationContext(), "Create text tattoo"));
        setSupportActionBar(toolbar);
        toolbar.findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Opens a dialog, prefilled with the current text, where the user edits the design text.
     */
    private void ShowChangeTextAlert(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = Translater.translate(getApplicationContext(), "Enter your text");
        builder.setTitle(title);
// Set up the input
        final EditText input = new EditText(this);
        input.setSingleLine(false);
        input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        // Multi-line text input, five lines tall and growing to ten, with the enter key inserting
        // line breaks instead of triggering an editor action.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        input.setLines(5);
        input.setMaxLines(10);
        input.setVerticalScrollBarEnabled(true);

        input.setText(textBinderModel.getText());
        builder.setView(input);

// Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK writes the same string to the model and the preview; Cancel leaves both
                // unchanged.
                textBinderModel.setText(input.getText().toString());
                imagTextView.setText(input.getText().toString());
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        final AlertDialog show = builder.show();

        // Attached after show() so the dialog window exists; when the input gains focus, the
        // keyboard is forced visible.
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus)
                    if (show.getWindow() != null)
                        show.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
    }

}
