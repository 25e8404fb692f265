/*
 * Worker thread that passes OpenCV frames through the native marker processor. proceed queues a
 * frame with the current zoom and rotation. run takes it, applies any changed draw parameters,
 * processes it and puts it on the output queue for getOutput. Both queues hold two frames, so each
 * side blocks when the other lags. inFlight counts frames not yet output, which isEmptyWork
 * checks.
 */
package zentetia.inkhunterreleasecamera.camera.util;

import android.content.Context;

import com.zentetia.app.util.preprocessor.MarkerProcessor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.opencv.core.Mat;

public class ProceedThread extends Thread {
    public static final String TAG = "Process frame thread";
    private boolean test = false;
    BlockingQueue<Mat> input = new ArrayBlockingQueue<>(2);
    BlockingQueue<Mat> output = new ArrayBlockingQueue<>(2);
    private volatile boolean work = false;
    private final AtomicInteger inFlight = new AtomicInteger();
    public boolean begined = false;
    private volatile boolean needUpdateDrawParams = false;
    private Runnable onInterrupt = null;
    private volatile boolean interrupted = false;

    private float rotatedegrees;
    private float zoom;
    private boolean doNothing;

    public ProceedThread(Context ctx) {
        super.setName(TAG);
    }

    public ProceedThread(boolean test) {
        this.test = test;
        super.setName(TAG);

    }
    public Mat getOutput() throws InterruptedException {
        return output.take();
    }
    public boolean isEmptyWork() {
        return inFlight.get() == 0 && input.size() == 0 && output.size() == 0 && !work;
    }
    public void proceed(Mat mat, float zoom, float rotatedegrees) {
        // Draw parameters are flagged for update only when zoom or rotation differ from the
        // previous call.
        boolean changed = this.zoom != zoom || this.rotatedegrees != rotatedegrees;
        this.zoom = zoom;
        this.rotatedegrees = rotatedegrees;
        if (changed)
            needUpdateDrawParams = true;
        {
            // The count rises before put so isEmptyWork cannot see zero while a frame waits to
            // enter; it is undone if put is interrupted.
            inFlight.incrementAndGet();
            try {
                // Test mode queues a copy, leaving the caller's frame out of processing.
                input.put(test ? mat.clone() : mat);
            } catch (InterruptedException e) {
                inFlight.decrementAndGet();
                e.printStackTrace();
            }
        }
    }

    /**
     * Only sets the flag, which the loop checks between frames, so a thread blocked on an empty
     * input queue waits for one more frame.
     */
    public void interrupt() {
        interrupted = true;
    }
    public boolean isInterrupted() {

        return interrupted;
    }

    public void setOnInterrupt(Runnable runnable) {
        this.onInterrupt = runnable;
    }
    public void run() {
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        while (!isInterrupted())
            try {
                Mat take = input.take();
                work = true;
                // With doNothing set, frames go to output unprocessed.
                if (!doNothing) {
                    if (needUpdateDrawParams) {
                        needUpdateDrawParams = false;
                        MarkerProcessor.rotateSketch(rotatedegrees);
                        MarkerProcessor.scaleSketch(zoom);
                    }

                    if (!test) {
                        MarkerProcessor.nativeProceedMarker(take.getNativeObjAddr(), -1);
                    } else {
                        MarkerProcessor.nativeTest(take.getNativeObjAddr());
                    }
                }
                output.put(take);
                inFlight.decrementAndGet();
                work = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        if (onInterrupt != null)
            onInterrupt.run();

    }

    public void setDoNothing(boolean doNothing) {
        this.doNothing = doNothing;
    }
}
