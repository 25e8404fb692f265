/*
 * Shows a fullscreen, title-less ViewPager whose pages come from FragmentPageAdapter, which
 * supplies three wizard fragments. Pressing back does not just close the screen: it returns
 * RESULT_CANCELED with the closeApplication extra set to true, so the caller can react to that
 * flag.
 */
package com.zentetia.app.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.zentetia.app.R;
import com.zentetia.app.ui.adapter.FragmentPageAdapter;

public class HelpActivity extends AppCompatActivity {

    public static int REQUEST_CODE = 3804;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;

    /**
     * Returns the pager created in onCreate; it is null before onCreate has run.
     */
    public ViewPager getmPager() {
        return mPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView, so these two calls must stay
        // above it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_help);

        // Instantiate a ViewPager and a PagerAdapter.
        mPager = findViewById(R.id.viewpager_help);
        mPagerAdapter = new FragmentPageAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // setResult must run before finish for the caller to receive this intent and its flag.
        intent.putExtra(Extra.closeApplication, true);
        setResult(RESULT_CANCELED, intent);
        finish();
        super.onBackPressed();
    }

    /**
     * Key for the boolean extra put on the back-press result.
     */
    public interface Extra{
        public static final String closeApplication = "cloff spas djgkgo";
    }
}
