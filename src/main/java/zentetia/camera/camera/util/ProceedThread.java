/*
 * Worker thread that passes OpenCV frames through MarkerProcessor one at a time. proceed pushes a
 * Mat into a two-slot input queue. run takes it, applies any pending rotation and zoom, and calls
 * native processing unless doNothing is set. It then puts the same Mat into a two-slot output
 * queue that getOutput drains. Each side blocks while its queue is full or empty.
 */
package zentetia.camera.camera.util;

import android.content.Context;

import com.zentetia.app.util.preprocessor.MarkerProcessor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.opencv.core.Mat;

public class ProceedThread extends Thread {
    public static final String TAG = "Process frame thread";
    public boolean begined = false;
    BlockingQueue<Mat> input = new ArrayBlockingQueue<>(2);
    BlockingQueue<Mat> output = new ArrayBlockingQueue<>(2);
    private boolean test = false;
    /**
     * True while run holds a frame taken from input but not yet put into output. isEmptyWork reads
     * it to tell whether the pipeline is idle.
     */
    private volatile boolean work = false;
    private volatile boolean needUpdateDrawParams = false;
    private Runnable onInterrupt = null;
    /**
     * Stop flag read by the loop in place of the thread's interrupt status. The overridden
     * interrupt sets only this flag, so a worker waiting in take keeps waiting until another frame
     * arrives.
     */
    private volatile boolean interrupted = false;
    private float zoom;
    private float rotatedegrees;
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
        return input.size() == 0 && output.size() == 0 && work == false;
    }

    public void proceed(Mat mat, float zoom, float rotatedegrees) {
        // Marks parameters for update only when zoom or rotation changed since the previous call.
        // The first call compares against the default of 0.
        if (this.zoom != zoom || this.rotatedegrees != rotatedegrees) {
            needUpdateDrawParams = true;
        }
        this.zoom = zoom;
        this.rotatedegrees = rotatedegrees;
        try {
            // In test mode a clone is queued, so processing works on a Mat separate from the
            // caller's.
            input.put(this.test ? mat.clone() : mat);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void interrupt() {
        interrupted = true;
    }

    @Override
    public boolean isInterrupted() {
        return interrupted;
    }

    public void setOnInterrupt(Runnable runnable) {
        onInterrupt = runnable;
    }

    @Override
    public void run() {
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        while (!isInterrupted()) {
            try {
                Mat take;
                take = input.take();
                work = true;

                if (!doNothing) {
                    if (needUpdateDrawParams) {
                        MarkerProcessor.rotateSketch(rotatedegrees);
                        MarkerProcessor.scaleSketch(zoom);
                        needUpdateDrawParams = false;
                    }

                    if (!test) {
                        MarkerProcessor.nativeProceedMarker(take.getNativeObjAddr(), -1f);
                    } else {
                        MarkerProcessor.nativeTest(take.getNativeObjAddr());
                    }
                }
                // The taken Mat itself goes to output, whether or not it was processed.
                output.put(take);
                work = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // onInterrupt runs on this worker thread once the loop has ended.
        if (onInterrupt != null) {
            onInterrupt.run();
        }
    }

    public void setDoNothing(boolean doNothing) {
        this.doNothing = doNothing;
    }
}
