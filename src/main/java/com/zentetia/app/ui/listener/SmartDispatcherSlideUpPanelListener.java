/*
 * Turns a down/up touch pair into a command for a SlidingUpPanelLayout. The down event stores the
 * start point in two fields, and the up event measures the vertical distance and the swipe angle
 * from it. Swipes that are mostly vertical and at least 60 dp long open a collapsed panel when
 * they are upward and start below endStart. Downward swipes that start above beginHeight close an
 * expanded panel. The caller must pass each ACTION_DOWN before its ACTION_UP.
 */
package com.zentetia.app.ui.listener;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import tattoo.zentetia.util.ConversionHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Class handles swipes on main view and call slideUppanel is delta not larger then 25 degree.
 */
public class SmartDispatcherSlideUpPanelListener  {


    public static final String TAG = "angleMove";
    private final SlidingUpPanelLayout slidingUpPanelLayout;
    private final int beginHeight;
    private final int endStart;
    private float lastDispatchX = 0;
    private float lastDipatchY = 0;

    public SmartDispatcherSlideUpPanelListener(SlidingUpPanelLayout slidingUpPanelLayout, int beginHeight, int endStart) {
        this.slidingUpPanelLayout = slidingUpPanelLayout;
        this.beginHeight = beginHeight;
        this.endStart = endStart;
    }

    public void onMotionEvent(MotionEvent ev, Context ctx) {

      if (ev.getAction()== MotionEvent.ACTION_DOWN) {
          lastDipatchY = ev.getY();
          lastDispatchX = ev.getX();
      } else if(ev.getAction() == MotionEvent.ACTION_UP) {
          float dx = ev.getX() - lastDispatchX;
          float dy = ev.getY() - lastDipatchY;

          // Swipes shorter than 60 dp vertically are ignored, however far they move sideways.
          if(Math.abs(dy) < ConversionHelper.convertDpToPixel(60, ctx)) { //  toos short swipe
              Log.d(TAG, "toos hort swipe : " + dy);
          } else {
              // atan2(dx, dy) measures from straight down. For example, dx 0 and dy 200 gives 0
              // degrees, and dx 0 and dy -200 gives 180, so upward swipes land near plus or minus
              // 180.
              float angle = (float) Math.toDegrees(Math.atan2(dx, dy));
              Log.d(TAG, String.valueOf(angle));

              float maxAngleToShowSlideUpPanedDelta = 25;
              // Accepts upward swipes whose absolute angle is strictly between 155 and 180; an
              // exactly vertical upward swipe gives 180 and fails the strict check.
              if(Math.abs(angle)> 180 - maxAngleToShowSlideUpPanedDelta && Math.abs(angle) < 180) {
                  if(lastDipatchY > endStart) {
                      if(slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
                          slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                      }
                  }
              }
              else if(Math.abs(angle) < maxAngleToShowSlideUpPanedDelta && Math.abs(angle) > 0 ) {
                  // Downward swipes within 25 degrees reach here, excluding an exactly vertical
                  // one at 0. They collapse the panel only if it is expanded and the touch began
                  // above beginHeight.
                  if(lastDipatchY < beginHeight && slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
                      slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                  }
              }
          }
      }

    }
}
