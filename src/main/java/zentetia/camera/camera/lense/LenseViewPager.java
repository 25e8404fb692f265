/*
 * Full-screen pager whose swipes pick a lense and whose other gestures hand control to a listener.
 * Its adapter reports 1000 blank pages, and onPageScrolled reduces each page modulo the lense
 * count before passing it to IOnEvent.onScroll. The touch listener feeds the scale and rotate
 * detectors; an enlarging pinch or a rotation step over 3 degrees sets exit. From then on every
 * touch goes to IOnEvent.onTouchEvent instead of the pager. A finger held still after a down event
 * first tints the background and then fires onExitActionHoldOnScreen.
 */
package zentetia.camera.camera.lense;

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

import zentetia.camera.camera.lense.filters.BaseLense;
import zentetia.camera.camera.lense.filters.Lenses;
import zentetia.inkhunterreleasecamera.R;

import java.util.HashSet;
import java.util.Random;

public class LenseViewPager extends ViewPager {
    public LenseViewPager(Context context) {
        super(context);
        setLongClickable(true);
    }

    public LenseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLongClickable(true);
    }

    /**
     * Set only by the gesture listeners here and cleared only through setExit; while true, scroll
     * reports stop and touches bypass the pager.
     */
    boolean exit = false;
    public boolean isExit() {
        return exit;
    }
    public static final float firstPageOffset = 1f;
    public void setExit(boolean exit) {
        this.exit = exit;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }


    /**
     * Gestures and paging work only after this runs; it does nothing in the layout editor.
     */
    public  void init() {
        if (!isInEditMode()) {
            setAdapter(new ScreenSlidePagerAdapter(getContext()));
            setOnTouchListener(new View.OnTouchListener() {
                int lastAction = -1;
                float lastX = -1;
                float lastY = -1;
                int deltaToOpenEditor=750;
                int deltaChecker = 200;
                boolean checkInProgress = false;
                // Each down event adds one random token; the delayed runnables act only while
                // their token is still present, so clearing the set cancels every pending hold.
                final ActualIds actualIds = new ActualIds();

                // Checks only x: true when lastX, the latest pointer x, lies within 5 px of the
                // given event's x; y is ignored.
                boolean isInArea(MotionEvent motionEvent) {
                    float delta = 5;
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    return (x < lastX + delta && x > lastX - delta);
                }

                @Override
                public boolean onTouch(View view, final MotionEvent motionEvent) {
                    // In exit mode each event is forwarded and consumed, so the pager itself stops
                    // scrolling.
                    if (isExit()) {
                        iOnEvent.onTouchEvent(motionEvent);
                        Log.d("MOtion", "SEND MOTION TO PARENT"+motionEvent.getAction());
                        return true;
                    } else {
                        Log.d("MOtion", "Motion event Pager"+motionEvent.getAction());
                        motionEventLast = motionEvent;
                        scaleGestureDetector.onTouchEvent(motionEvent);
                        if (!isExit()) {
                            try {
                                // Any exception from the rotate detector is caught and ignored, so
                                // the hold logic below still runs.
                                rotateGestureDetector.onTouchEvent(motionEvent);
                            } catch (Exception e) {
                            }
                        }
                        lastAction = motionEvent.getAction();
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {


                            final double id_key = (new Random()).nextDouble();
                            actualIds.addActual(id_key);
                            // A copy is taken because the delayed runnables read the event after
                            // this call returns, and the passed object may be reused by the
                            // system.
                            final MotionEvent downEvent = MotionEvent.obtain(motionEvent);
                            // Holding the finger in place opens the editor
                            postDelayed(new Runnable() {
                                double id = id_key;

                                public void run() {
                                    // Fires only if the last action is still down or move, the
                                    // pointer x stayed within 5 px of the down point and no later
                                    // event cleared the token; the delay is deltaToOpenEditor, 750
                                    // ms.
                                    if ((lastAction == MotionEvent.ACTION_DOWN || lastAction == MotionEvent.ACTION_MOVE) && isInArea(downEvent) && actualIds.isActual(id)) {
                                        setBackgroundColor(getResources().getColor(android.R.color.transparent));
                                        iOnEvent.onExitActionHoldOnScreen(downEvent);
                                    }
                                    checkInProgress = false;
                                }
                            }, deltaToOpenEditor);
                            postDelayed(new Runnable() {
                                double id = id_key;

                                public void run() {
                                    if (actualIds.isActual(id)) {
                                        // At 300 ms the same test tints the background with the
                                        // selecting color as early feedback; if the test fails
                                        // while the token is live, the tint is removed.
                                        if ((lastAction == MotionEvent.ACTION_DOWN || lastAction == MotionEvent.ACTION_MOVE) && isInArea(downEvent)) {
                                            setBackgroundColor(getResources().getColor(R.color.lense_selecting));
                                            return;
                                        }
                                        setBackgroundColor(getResources().getColor(android.R.color.transparent));
                                    }
                                }
                            }, 300);
                        }
                        // Any event other than a down, or a move within 6 px of the previous point
                        // on both axes, cancels pending holds and clears the tint: moving from
                        // (100,100) to (104,103) keeps the hold, while (110,100) or an up cancels
                        // it.
                        if (!(inArea(motionEvent.getX(), lastX, 6) && inArea(motionEvent.getY(), lastY, 6) && motionEvent.getAction() == MotionEvent.ACTION_MOVE) && !(motionEvent.getAction() == MotionEvent.ACTION_DOWN)) {

                            actualIds.clear();
                            setBackgroundColor(getResources().getColor(android.R.color.transparent));
                        }
                        lastX = motionEvent.getX();
                        lastY = motionEvent.getY();

                        // Returning false lets ViewPager's own touch handling run, so swipes still
                        // page.
                        return false;
                    }
                }

                boolean inArea(float val1, float val2, float delta) {
                    return (val1 + delta > val2 && val1 - delta < val2);
                }
            });
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return false;
                }
            });
        }
    }
    MotionEvent motionEventLast;
    ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Only a growing pinch triggers exit; returning false while shrinking makes the
            // detector keep measuring from the gesture's starting span.
            boolean b = detector.getScaleFactor() > 1;
            if (b && iOnEvent != null) {
                setExit(true);
                iOnEvent.onExitAction(motionEventLast);
            }
            return b;

        }

    });
    RotateGestureDetector rotateGestureDetector = new RotateGestureDetector(getContext(), new RotateGestureDetector.SimpleOnRotateGestureListener() {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            if (Math.abs(detector.getRotationDegreesDelta()) > 3 && iOnEvent != null) {
                setExit(true);
                iOnEvent.onExitAction(motionEventLast);

            }
            return super.onRotate(detector);
        }

    });

    private IOnEvent iOnEvent;

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        // Turns the page into a lense index: with 5 lenses, page 12 becomes lense 2. Reports are
        // dropped while hidden or in exit mode.
        position = position % Lenses.lenses.length;
        if (iOnEvent != null && this.getVisibility() == View.VISIBLE && !exit) {
            iOnEvent.onScroll(position, offset, offsetPixels);

        }
    }

    public void setLense(String lenseClass) {
        BaseLense[] lenses = Lenses.lenses;
        // Matches by Class.toString, the same form LenseProcessorCanvas.getCurrentFilterName
        // returns; the loop does not stop at a match, and iOnEvent is used without a null check,
        // so setOnEvent must come first.
        for (int i = 0; i < lenses.length; i++) {
            if (lenses[i].getClass().toString().equals(lenseClass)) {
                setCurrentItem(i);
                iOnEvent.onScroll(i, firstPageOffset, 0);
            }
        }


    }

    /**
     * Every page inflates the same layout and ignores its position; the lense choice comes only
     * from the page index.
     */
    private class ScreenSlidePagerAdapter extends PagerAdapter {

        LayoutInflater mLayoutInflater;

        public ScreenSlidePagerAdapter(Context ctx) {
            mLayoutInflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return false;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            View itemView = mLayoutInflater.inflate(R.layout.fragment_screen_slide_page, collection, false);
            collection.addView(itemView);
            return itemView;
        }

        @Override
        public int getCount() {
            // A fixed page count limits how far the user can swipe, and pages beyond the lense
            // count repeat lenses through the modulo in onPageScrolled.
            return 1000;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    public void setOnEvent(IOnEvent iOnScroll) {
        this.iOnEvent = iOnScroll;
    }

    public interface IOnEvent {
        void onExitAction(MotionEvent motionEvent);

        void onExitActionHoldOnScreen(MotionEvent motionEvent);

        void onScroll(int position, float positionOffset, int positionOffsetPixels);

        void onTouchEvent(MotionEvent motionEvent);
    }

    /**
     * Each access locks the set, so the touch listener and the posted runnables see consistent
     * tokens.
     */
    static class ActualIds {
        final HashSet<Double> actualsIds = new HashSet<>();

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
}
