/*
 * Lets the user adjust one image filter with a SeekBar, while the actual redraws run on a
 * background thread. Progress changes go through proceed, which maps the bar position into the
 * filter's range. proceed then either queues a redraw task or skips it, depending on how long
 * recent redraws took. The worker thread starts in the constructor and polls the queue roughly
 * every 10 ms. For each task it applies the value through FilterProcessor and asks the hosting
 * activity to redraw, all under the shared syncObj lock. onDestroy sets a flag that ends the
 * worker loop.
 */
package com.zentetia.app.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.zentetia.app.R;
import com.zentetia.app.model.filter.Filter;
import com.zentetia.app.model.filter.FilterAbstract;
import tattoo.zentetia.ui.listeners.ISkinMaskShowable;
import com.zentetia.app.ui.widget.helper.BottomPanelHelper;
import com.zentetia.app.util.preprocessor.FilterProcessor;
import com.zentetia.app.util.preprocessor.MarkerProcessor;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SeekBarFragment extends Fragment {

    public static final String TAG = "SeekBar";
    /**
     * Filled by proceed on the UI thread and drained by the worker thread, hence the concurrent
     * queue.
     */
    public Queue<ThreadTasks> tasksQueue = new ConcurrentLinkedQueue<ThreadTasks>();
    /**
     * Timing shared between threads: the last enqueue time, plus the summed duration and number of
     * recent redraws that proceed uses to throttle.
     */
    private volatile long lastRedrawMs = 0;
    private volatile long totalTimeRedraw = 0;
    private volatile int redrawCount = 0;
    private Thread thread = null;
    /**
     * Sleep in milliseconds between polls, so at most one task is handled per interval.
     */
    private int currentMsTimeout = 10;

    public SeekBarFragment() {
        // The worker is created and started with the fragment object itself, before any view
        // exists.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!needStopThread) {
                    try {
                        Thread.sleep(currentMsTimeout);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Once a stop is requested the loop ends either here or at the next while
                    // check, so at most one more queued task is handled.
                    if (tasksQueue.isEmpty() && needStopThread) {
                        break;
                    }

                    if (!tasksQueue.isEmpty()) {
                        ThreadTasks tt = tasksQueue.poll();

                        // Filter changes and redraws are serialised on the static syncObj, so
                        // other code locking it cannot run concurrently with a task.
                        synchronized (syncObj) {

                            // Every task type first applies its value to the filter.
                            FilterProcessor.changeValue(filterEnum, tt.value);

                            Log.d("Change filterEnum value" , " " + tt.value);

                            // Restarts the statistics after more than 20 redraws, so the average
                            // reflects roughly the last 21 redraws.
                            if (redrawCount > 20) {
                                redrawCount = 0;
                                totalTimeRedraw = 0;
                            }

                            long begin = System.currentTimeMillis();
                            Log.d(TAG, "redrawFrame count = " + redrawCount + " ,totalTimeRedraw = " + totalTimeRedraw);
                            // Type 1 asks the activity to show the skin mask while redrawing and
                            // type 0 just redraws; both run only when the activity implements
                            // ISkinMaskShowable.
                            if (tt.taskType == 1) {
                                if (getActivity() instanceof ISkinMaskShowable) {
                                    ((ISkinMaskShowable) getActivity()).showSkinMaskAndRedraw(tt.value);
                                }
                            } else if (tt.taskType == 0) {
                                if (getActivity() instanceof ISkinMaskShowable) {
                                    ((ISkinMaskShowable) getActivity()).redraw(tt.value);
                                }
                            } else if (tt.taskType == ThreadTasks.CANCELL) {
                                // A cancel task for SKIN_CUT also restores the skin mask that
                                // onCreateView saved.
                                FilterProcessor.changeValue(filterEnum, tt.value);
                                if (filterEnum != null && filterEnum.equals(FilterProcessor.FilterEnum.SKIN_CUT)) {
                                    MarkerProcessor.resetSkinMask();
                                }
                            }

                            long end = System.currentTimeMillis();
                            totalTimeRedraw += end - begin;
                            redrawCount++;

                        }

                    }
                }

                Log.d(TAG, "CURR = " + String.valueOf(currentValue));
            }
        });
        thread.start();
    }

    public static class ThreadTasks {

        ThreadTasks(int t, float c) {
            this.taskType = t;
            this.value = c;
        }

        public static final int REDRAW = 0;
        public static final int REDRAW_WITH_SHOWING_MASK = 1;
        public static final int CANCELL = 2;
        private int taskType;
        private double value;
    }

    SeekBar seek;
    FilterProcessor.FilterEnum filterEnum;

    private volatile double currentValue = 0;
    private volatile boolean cancell = false;
    private volatile boolean needStopThread = false;

    /**
     * Public static lock object shared by every instance and any other code that synchronises on
     * it.
     */
    public static final Boolean syncObj = true;

    private volatile float value = 0;
    /**
     * Scales the filter range onto the bar's integer progress: a range of 0 to 2 becomes a bar
     * maximum of 2000.
     */
    private int multiplier = 1000;

    /**
     * fpsEnable is true while dragging, which turns on throttling and mask display; it is false on
     * touch release, which forces a plain redraw.
     */
    private void proceed(final SeekBar seekBar, boolean finalReversed, float max, FilterProcessor.FilterEnum filterEnum, FilterProcessor.FilterInfo filterInfo, boolean fpsEnable) {
        int timeMS = 300;

        long tms = System.currentTimeMillis() - lastRedrawMs;


        // Inverts reversed bars before scaling back. With max 2000 and progress 1500, reversed
        // gives (2000 - 1500) / 1000 = 0.5, then the range minimum is added.
        value = ((finalReversed) ? (max - seekBar.getProgress()) : seekBar.getProgress()) / multiplier;
        value += filterInfo.getFilterBound().getMin();

        int count = redrawCount;
        if (count > 0) {
            // The gap defaults to 300 ms until there are timings; otherwise it is the average
            // redraw time, for example 600 ms over 3 redraws gives 200 ms.
            timeMS = (int) (totalTimeRedraw / count);
        }

        // While dragging, a task is queued only if more than twice the average redraw time has
        // passed since the last one, for example more than 400 ms for the 200 ms average.
        if (!fpsEnable || tms > timeMS * 2) {
            Log.d(TAG, "REDRAWING");
            if (!fpsEnable) {
                tasksQueue.add(new ThreadTasks(ThreadTasks.REDRAW, value));
            } else {
                // The mask-showing redraw is used only for SKIN_CUT while dragging, when the
                // activity can show it.
                if (filterEnum != null && filterEnum.equals(FilterProcessor.FilterEnum.SKIN_CUT) && getActivity() instanceof ISkinMaskShowable) {
                    tasksQueue.add(new ThreadTasks(ThreadTasks.REDRAW_WITH_SHOWING_MASK, value));
                } else {
                    tasksQueue.add(new ThreadTasks(ThreadTasks.REDRAW, value));
                }
            }

            // Marks the enqueue time, not the redraw time, for the next throttle check.
            lastRedrawMs = System.currentTimeMillis();
        } else {
            Log.d(TAG, "SKIPPING");
        }
    }

    /**
     * Zeroing lastRedrawMs makes the next proceed pass the throttle check. setProgress(0) reaches
     * the listener only if progress actually changes.
     */
    public void reset() {
        lastRedrawMs = 0;
        seek.setProgress(0);
    }

    public boolean isReseted() {
        return seek.getProgress() == 0;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_filter_spinner, container, false);

        root.getLayoutParams().height = BottomPanelHelper.getHeightPanel(getActivity());

        seek = (SeekBar) root.findViewById(R.id.seekBar);
        ImageView imageViewIcon = (ImageView) root.findViewById(R.id.filter_image);

        filterEnum = (FilterProcessor.FilterEnum) getArguments().getSerializable("filterEnum");
        int icon = getArguments().getInt("icon");

        boolean reversed = false;
        for (FilterAbstract filter : Filter.filters) {
            if (filter.getFilterEnum().equals(filterEnum)) {
                reversed = filter.isReversed();
                break;
            }
        }

        imageViewIcon.setImageResource(icon);

        final FilterProcessor.FilterInfo filterInfo = FilterProcessor.GetFilterInfo(filterEnum);
        // The bar spans the filter range times the multiplier; a range of 0 to 2 gives a max of
        // 2000.
        final int max = (int) ((filterInfo.getFilterBound().getMax() - filterInfo.getFilterBound().getMin ()) * multiplier);
        currentValue = filterInfo.getCurrentValue();
        // Converts the filter's current value into bar units, for example 0.5 in the range 0 to 2
        // gives 500.
        int progress = (int) ((filterInfo.getCurrentValue() - filterInfo.getFilterBound().getMin()) * multiplier);

        Log.d(TAG, "CURR = " + String.valueOf(currentValue));

        seek.setMax(max);
        // Reversed filters place the thumb from the other end, so 500 becomes 2000 - 500 = 1500.
        seek.setProgress(reversed ? max - progress : progress);
        final boolean finalReversed = reversed;

        if (filterEnum != null && filterEnum.equals(FilterProcessor.FilterEnum.SKIN_CUT)) {
            // Saves the current skin mask so a cancel task can restore it.
            MarkerProcessor.saveSkinMask();
        }

        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {
                // Every drag step goes through the throttled path.
                proceed(seekBar, finalReversed, max, filterEnum, filterInfo, true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "STOP TOUCH");
                // The release always queues a final plain redraw, so the last position is applied
                // even if drag updates were skipped.
                proceed(seekBar, finalReversed, max, filterEnum, filterInfo, false);
            }
        });
        return root;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The worker stops only after this flag is set; the fragment's own lifetime does not stop
        // it.
        needStopThread = true;
    }
}
