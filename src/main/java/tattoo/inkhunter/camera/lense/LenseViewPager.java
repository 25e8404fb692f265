/*
 * Gesture layer over the lens preview: a ViewPager whose 1000 identical pages map to lenses by
 * page index modulo the lens count, reported through IOnEvent.onScroll as the user swipes. An
 * outward pinch or a rotation step over 3 degrees sets exit and calls onExitAction; after that,
 * onTouch forwards each touch to IOnEvent.onTouchEvent instead of the pager. Holding a finger
 * still for 750 ms calls onExitActionHoldOnScreen, and a highlight tint appears at 300 ms. init
 * must run to attach the adapter and touch listener, and setOnEvent should run before touches
 * arrive.
 */
package tattoo.inkhunter.camera.lense;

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

import java.util.HashSet;
import java.util.Random;

import tattoo.inkhunter.R;
import tattoo.zentetia.camera.lense.filters.BaseLense;
import tattoo.zentetia.camera.lense.filters.Lenses;
import com.almeros.android.multitouch.RotateGestureDetector;

public class LenseViewPager extends ViewPager {

    /**
     * Serves both as the pinch threshold and as the page offset that setLense reports.
     */
    public static final float firstPageOffset = 1.0f;

    /**
     * Once true, onTouch consumes and forwards every event, and onPageScrolled stops reporting.
     */
    boolean exit = false;
    public boolean isExit() {
        return exit;
    }

    public void setExit(boolean exit) {
        this.exit = exit;
    }

    ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(getContext(),
            new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Any outward pinch exits; returning false for inward pinches lets the
                    // detector keep accumulating the factor.
                    boolean scaleBack = detector.getScaleFactor() > firstPageOffset;
                    if (scaleBack && iOnEvent != null) {
                        setExit(true);
                        iOnEvent.onExitAction(motionEventLast);
                    }
                    return scaleBack;
                }
            });

    RotateGestureDetector rotateGestureDetector = new RotateGestureDetector(getContext(),
            new RotateGestureDetector.SimpleOnRotateGestureListener() {
                @Override
                public boolean onRotate(RotateGestureDetector detector) {
                    // A rotation step of more than 3 degrees in either direction also exits.
                    boolean scaleBack = Math.abs(detector.getRotationDegreesDelta()) > 3;
                    if (scaleBack && iOnEvent != null) {
                        setExit(true);
                        iOnEvent.onExitAction(motionEventLast);
                    }
                    return super.onRotate(detector);
                }
            });


    private IOnEvent iOnEvent;
    public interface IOnEvent {
        void onScroll(int position, float positionOffset, int positionOffsetPixels);
        void onExitAction(MotionEvent me);
        void onExitActionHoldOnScreen(MotionEvent me);
        void onTouchEvent(MotionEvent ev);
    }

    public LenseViewPager(Context context) {
        super(context);
        setLongClickable(true);
    }

    public LenseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLongClickable(true);

    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    /**
     * Skipped in the layout editor; otherwise it must run once so the pager gets its adapter and
     * touch listener.
     */
    public void init() {
        if (this.isInEditMode()) {
            return;
        }
        PagerAdapter pa = new ScreenSlidePagerAdapter(getContext());
        this.setAdapter(pa);

        this.setOnTouchListener(new OnTouchListener() {
            boolean checkInProgress = false;
            int deltaToOpenEditor = 750;
            int deltaChecker = 200;
            int lastAction = -1;
            float lastX = -1;
            float lastY = -1;
            // Tokens of presses still eligible for the delayed checks; clearing them cancels those
            // checks.
            ActualIds actualIds = new ActualIds();

            boolean inArea(float a, float b, float tr) {
                // True when b lies strictly within tr of a: inArea(100, 105, 6) is true and
                // inArea(100, 106, 6) is false.
                return a + tr > b && a - tr < b;
            }

            // Compares only x: the pressed point against the latest event's x, within 5 pixels.
            boolean isInArea(MotionEvent me) {
                float x = me.getX();

                boolean xIn = x < (lastX + 5) && x > (lastX - 5);
                return xIn;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isExit()) {
                    iOnEvent.onTouchEvent(event);
                    Log.d("MOtion", "SEND MOTION TO PARENT" + event.getAction());
                    return true;
                }
                Log.d("MOtion", "Motion event Pager" + event.getAction());
                // Kept as the event that the gesture detectors pass to onExitAction.
                motionEventLast = event;
                scaleGestureDetector.onTouchEvent(event);
                if (!isExit()) {
                    try {
                        rotateGestureDetector.onTouchEvent(event);
                    } catch (Exception e) {}
                }

                lastAction = event.getAction();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A copy, because the runnables read it after the framework may have recycled
                    // the original.
                    final MotionEvent motionEvent = MotionEvent.obtain(event);
                    // A random token identifies this press; a later clear makes both runnables do
                    // nothing.
                    final double id_key = new Random().nextDouble();
                    actualIds.addActual(id_key);

                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Fires only if the finger is still down near the press x and the
                            // press was not cancelled by movement or release.
                            if (lastAction == MotionEvent.ACTION_DOWN || lastAction == MotionEvent.ACTION_MOVE) {
                                if (isInArea(motionEvent) && actualIds.isActual(id)) {
                                    LenseViewPager.this.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                                    iOnEvent.onExitActionHoldOnScreen(motionEvent);
                                }
                            }
                            checkInProgress = false;
                        }

                        double id = id_key;

                    }, deltaToOpenEditor);

                    // At 300 ms, tints the pager while the hold is still possible, and clears the
                    // tint otherwise.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!actualIds.isActual(id)) return;

                            boolean posibleInArea = (lastAction == MotionEvent.ACTION_DOWN || lastAction == MotionEvent.ACTION_MOVE) && isInArea(motionEvent);
                            if (posibleInArea) {
                                LenseViewPager.this.setBackgroundColor(getResources().getColor(R.color.lense_selecting));
                            } else {
                                LenseViewPager.this.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                            }
                        }

                        double id = id_key;
                    }, 300);

                }
                // A non-down event cancels pending checks and the tint if it is not a move, or if
                // it moved 6 pixels or more in x or y since the previous event; small steady moves
                // keep the press alive.
                if ((!inArea(event.getX(), lastX, 6) || !inArea(event.getY(), lastY, 6)
                        || event.getAction() != MotionEvent.ACTION_MOVE) && event.getAction() != MotionEvent.ACTION_DOWN) {
                    actualIds.clear();
                    LenseViewPager.this.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                }
                // Updated last, so the next event and the delayed isInArea checks compare against
                // this position.
                lastX = event.getX();
                lastY = event.getY();
                // Returning false lets the ViewPager still handle the event for swiping.
                return false;
            }

        });
        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }

        });
    }

    /**
     * Press tokens shared between the touch listener and posted runnables, with every access under
     * one lock.
     */
    static class ActualIds {
        final HashSet<Double> actualsIds = new HashSet<Double>();
        boolean isActual(double id) {
            synchronized (actualsIds) {
                return actualsIds.contains(id);
            }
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

    MotionEvent motionEventLast;

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Maps the page to a lens: with 5 lenses, page 12 reports lens 2.
        int ind = position % Lenses.lenses.length;
        if (iOnEvent != null && this.getVisibility() ==  View.VISIBLE) {
            if (!exit) {
                iOnEvent.onScroll(ind, positionOffset, positionOffsetPixels);
            }
        }
    }

    /**
     * Selects the page whose lens class string equals lense, in the form getCurrentFilterName
     * returns; if nothing matches, the page is unchanged.
     */
    public void setLense(String lense) {
        BaseLense[] lenses = Lenses.lenses;

        for (int i =0; i < lenses.length; ++i) {
            if (lenses[i].getClass().toString().equals(lense)) {
                this.setCurrentItem(i);
                // Reports offset 1.0 for the chosen lens; iOnEvent must be set before this is
                // reached.
                iOnEvent.onScroll(i, firstPageOffset, 0);
            }
        }
    }

    public void setOnEvent(IOnEvent onEvent) {
        this.iOnEvent = onEvent;
    }


    /**
     * Every page inflates the same layout, so pages differ only by index.
     */
    private class ScreenSlidePagerAdapter extends PagerAdapter {
        LayoutInflater mLayoutInflater;
        public ScreenSlidePagerAdapter(Context baseContext) {
            mLayoutInflater = (LayoutInflater) baseContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = mLayoutInflater.inflate(R.layout.fragment_screen_slide_page, container, false);

            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Fixed page count; positions beyond the lens count wrap through the modulo in
            // onPageScrolled.
            return 1000;
        }

        @Override
        public boolean isViewFromObject(View hz, Object object) {
            return false;
        }
    }
}
