/*
 * Pages endlessly through the lense list and turns certain touch gestures into exit events for an
 * IOnEvent listener. init installs a 1000-page adapter of identical layouts and a touch listener,
 * and onPageScrolled maps each page to a lense by position modulo the lense count before reporting
 * it through onScroll. An outward pinch or a rotation of more than 3 degrees sets the exit flag
 * and calls onExitAction, and from then on every touch goes to onTouchEvent instead. Holding a
 * finger still tints the background at 300 ms and fires onExitActionHoldOnScreen at 750 ms.
 * setOnEvent should come before any touches or setLense, because those paths call the listener
 * directly.
 */
package zentetia.inkhunterreleasecamera.camera.lense;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.almeros.android.multitouch.RotateGestureDetector;

import zentetia.inkhunterreleasecamera.R;
import zentetia.inkhunterreleasecamera.camera.lense.filters.BaseLense;
import zentetia.inkhunterreleasecamera.camera.lense.filters.Lenses;

import java.util.HashSet;
import java.util.Random;

public class LenseViewPager extends ViewPager {
    /**
     * Passed by setLense as the positionOffset it reports to onScroll after jumping to a lense.
     */
    public static final float firstPageOffset = 1;
    private IOnEvent iOnEvent;
    /**
     * Once true, scrolls are no longer reported and the touch listener hands every event to
     * onTouchEvent; only setExit(false) turns it back.
     */
    boolean exit = false;
    /**
     * Set by the touch listener before the gesture detectors run, so onExitAction receives the
     * event that triggered the exit.
     */
    MotionEvent motionEventLast;

    public interface IOnEvent {
        void onScroll(int position, float positionOffset, int positionOffsetPixels);

        void onExitAction(MotionEvent motionEvent);

        void onExitActionHoldOnScreen(MotionEvent motionEvent);

        void onTouchEvent(MotionEvent event);
    }

    public boolean isExit() {
        return exit;
    }

    public void setExit(boolean exit) {
        this.exit = exit;
    }

    /**
     * Only a growing finger spread (factor above 1) exits. Returning false on a shrink leaves the
     * detector's reference span unchanged, so a pinch-in followed by a spread is measured from the
     * earlier span.
     */
    ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            boolean scalingUp = detector.getScaleFactor() > 1;
            if (scalingUp && iOnEvent != null) {
                setExit(true);
                iOnEvent.onExitAction(motionEventLast);
            }
            return scalingUp;
        }
    });
    RotateGestureDetector rotateGestureDetector = new RotateGestureDetector(getContext(), new RotateGestureDetector.SimpleOnRotateGestureListener() {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            // Either direction counts, for example a delta of -4 degrees exits but 2.5 does not.
            boolean rotating = (Math.abs(detector.getRotationDegreesDelta()) > 3);
            if (rotating && iOnEvent != null) {
                setExit(true);
                iOnEvent.onExitAction(motionEventLast);
            }
            return super.onRotate(detector);
        }
    });

    public LenseViewPager(Context context) {
        super(context);
        setLongClickable(true);
    }

    public LenseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLongClickable(true);
    }

    /**
     * Must be called after construction to get an adapter and touch handling; in the layout editor
     * preview nothing is installed.
     */
    public void init() {
        if (!isInEditMode()) {
            setAdapter(new ScreenSlidePagerAdapter(getContext()));
            setOnTouchListener(new OnTouchListener() {
                // lastAction, lastX and lastY are read by the delayed runnables below and by the
                // movement check, and they hold -1 until the first event.
                public int lastAction = -1;
                float lastX = -1, lastY = -1;
                int deltaToOpenEditor = 750;
                int deltaChecker = 200;
                boolean checkInProgress = false;

                // Keys of presses whose hold timers may still act; clearing the set cancels every
                // pending hold at once.
                ActualIds actualIds = new ActualIds();

                // Only horizontal movement is compared against the last position
                boolean isInArea(MotionEvent motionEvent) {
                    // The test is strict on both sides, so with lastX at 100 only an x between 95
                    // and 105, exclusive, counts as still in place.
                    float delta = 5;
                    float deltaX = motionEvent.getX();
                    motionEvent.getY();
                    return deltaX < lastX + delta && deltaX > lastX - delta;
                }


                public boolean onTouch(View v, MotionEvent motionEvent) {
                    // After an exit the event is consumed here, and neither the detectors nor the
                    // hold logic see it.
                    if (isExit()) {
                        iOnEvent.onTouchEvent(motionEvent);
                        Log.d("MOtion", "SEND MOTION TO PARENT" + motionEvent.getAction());
                        return true;
                    } else {
                        Log.d("MOtion", "Motion event Pager" + motionEvent.getAction());
                    }
                    motionEventLast = motionEvent;

                    scaleGestureDetector.onTouchEvent(motionEvent);
                    // Rotation is skipped when the scale detector has just triggered an exit, so
                    // one event cannot fire onExitAction twice.
                    if (!isExit()) {
                        try {
                            rotateGestureDetector.onTouchEvent(motionEvent);
                        } catch (Exception e) {
                        }
                    }
                    // Records the latest action so the timers can tell whether the finger is still
                    // down when they run.
                    lastAction = motionEvent.getAction();
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        // A random key marks this press. Each timer acts only while the key is
                        // still in actualIds, meaning no cancelling event has arrived since.
                        final double id_key = new Random().nextDouble();
                        actualIds.addActual(id_key);
                        // A copy is taken because the framework may reuse the dispatched event
                        // after onTouch returns, while the timers read it later.
                        final MotionEvent downEvent = MotionEvent.obtain(motionEvent);
                        postDelayed(new Runnable() {
                            double id = id_key;

                            @Override
                            public void run() {

                                // At 750 ms the hold fires only if the finger is still down or
                                // moving, its latest x is within 5 px of the press point, and the
                                // press was not cancelled. The tint is cleared before the
                                // callback.
                                if (lastAction == MotionEvent.ACTION_DOWN || lastAction == MotionEvent.ACTION_MOVE)
                                    if (isInArea(downEvent) && actualIds.isActual(id)) {
                                        setBackgroundColor(getResources().getColor((android.R.color.transparent)));
                                        iOnEvent.onExitActionHoldOnScreen(downEvent);
                                    }
                                checkInProgress = false;
                            }
                        }, deltaToOpenEditor);
                        postDelayed(new Runnable() {
                            double id = id_key;

                            @Override
                            public void run() {
                                // At 300 ms a still, uncancelled press gets the lense_selecting
                                // tint as feedback, and any other state resets the background to
                                // transparent.
                                if (actualIds.isActual(id)) {
                                    if ((lastAction == MotionEvent.ACTION_DOWN || lastAction == MotionEvent.ACTION_MOVE)) {
                                        if (isInArea(downEvent))
                                            setBackgroundColor(getResources().getColor((R.color.lense_selecting)));
                                        else
                                            setBackgroundColor(getResources().getColor((android.R.color.transparent)));
                                    } else {
                                        setBackgroundColor(getResources().getColor((android.R.color.transparent)));
                                    }

                                }
                            }
                        }, 300);

                    }
                    // Any event other than DOWN cancels pending holds unless it is a MOVE within 6
                    // px of the previous position on both axes. For example, with lastX at 100 a
                    // MOVE to 107 cancels, and UP always cancels.
                    if ((!inArea(motionEvent.getX(), lastX, 6) || !inArea(motionEvent.getY(), lastY, 6)
                            || motionEvent.getAction() != MotionEvent.ACTION_MOVE) && motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                        actualIds.clear();
                        setBackgroundColor(getResources().getColor((android.R.color.transparent)));
                    }
                    // Updated after the checks so the next event is compared with this one.
                    lastX = motionEvent.getX();
                    lastY = motionEvent.getY();
                    // Not consuming the event lets ViewPager still handle the swipe itself.
                    return false;
                }

                // True when the two values differ by less than delta.
                boolean inArea(float last, float lastXMotion, float delta) {
                    return last + delta > lastXMotion && last - delta < lastXMotion;
                }
            });
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });
        }
    }

    /**
     * Set of live press keys, with each access locked on the set itself.
     */
    static class ActualIds {
        final HashSet<Double> actualsIds = new HashSet<>();

        boolean isActual(double id) {
            boolean _return;
            synchronized (actualsIds) {
                _return = actualsIds.contains(id);
            }
            return _return;
        }

        void addActual(double id) {
            synchronized (actualsIds) {
                actualsIds.add(id);
            }
        }

        void clear() {
            synchronized (actualsIds) {
                actualsIds.clear();
            }
        }
    }


    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // The scroll position is mapped onto a lense index. With 5 lenses, page 7 reports lense 2,
        // while the offset and pixel values pass through unchanged.
        position = position % Lenses.lenses.length;
        // Scrolls are not reported while the pager is hidden or after an exit.
        if (iOnEvent != null && getVisibility() == View.VISIBLE && !exit) {
            iOnEvent.onScroll(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Expects the Class.toString() form, "class " followed by the fully qualified name. A match
     * jumps to page i, within the first run of lenses, and reports it at offset firstPageOffset.
     * With no match nothing happens.
     */
    public void setLense(String lenseClass) {
        BaseLense[] lenses = Lenses.lenses;
        for (int i = 0; i < lenses.length; i++) {
            if (lenses[i].getClass().toString().equals(lenseClass)) {
                setCurrentItem(i);
                iOnEvent.onScroll(i, firstPageOffset, 0);
            }
        }
    }

    public void setOnEvent(IOnEvent iOnScroll) {
        this.iOnEvent = iOnScroll;
    }

    private class ScreenSlidePagerAdapter extends PagerAdapter {

        LayoutInflater mLayoutInflater;

        public ScreenSlidePagerAdapter(Context ctx) {
            mLayoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public int getCount() {
            // 1000 identical pages make swiping appear endless, since the lense is chosen from
            // position modulo the lense count, so page 999 with 5 lenses shows lense 4.
            return 1000;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {

            // The page is inflated without attaching and then added by hand, and the view itself
            // is returned as the key that isViewFromObject compares.
            View itemView = mLayoutInflater.inflate(R.layout.fragment_screen_slide_page, collection, false);

            collection.addView(itemView);
            return itemView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

}
