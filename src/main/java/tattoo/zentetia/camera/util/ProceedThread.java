/*
 * Worker thread that runs native marker processing on camera frames passed through two bounded
 * queues of capacity 2. proceed records zoom and rotation and queues a frame, blocking while two
 * frames are waiting. run takes each frame, first pushes any changed draw parameters to
 * MarkerProcessor, processes the frame unless doNothing is set, and queues it for getOutput, which
 * blocks until a frame is ready. Because output is bounded, a caller must keep draining it or run
 * stalls. A custom interrupted flag ends the loop, and onInterrupt then runs on this thread.
 */
package tattoo.zentetia.camera.util;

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
    private volatile boolean work = false;
    private boolean doNothing;
    private volatile float zoom;
    private volatile float rotatedegrees;
    private volatile boolean needUpdateDrawParams = false;

    public ProceedThread(Context context) {
        super.setName(TAG);

    }

    public ProceedThread(boolean test) {
        this.test = test;
        super.setName(TAG);
    }

    public Mat getOutput() throws InterruptedException {
        return output.take();
    }

    /**
     * True only when no frame is queued on either side and none is being processed.
     */
    public boolean isEmptyWork() {
        return input.size() == 0 && output.size() == 0 && !work;
    }

    public void proceed
            (Mat image, float value, float rotate) {
        // Both values start at 0, so a first call with zoom 0 and rotation 0 flags no update.
        if (zoom != value || rotatedegrees != rotate){
            zoom = value;
            rotatedegrees = rotate;
            needUpdateDrawParams = true;
        }
        try {
            // Test mode clones the frame, so the caller's Mat is not the one that gets processed.
            input.put(test ? image.clone() : image);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }

    private Runnable onInterrupt = null;
    private volatile boolean interrupted = false;
    @Override
    public void interrupt(){
        interrupted = true;
        super.interrupt();
    }
    @Override
    public boolean isInterrupted(){
        // Returns only the flag, not the thread's interrupt status, which a caught
        // InterruptedException clears.
        return interrupted;
    }
    public void setOnInterrupt(Runnable onInterrupt){
        this.onInterrupt = onInterrupt;
    }

    @Override
    public void run() {
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        while(!isInterrupted()) {
            try {
                Mat buff = input.take();
                work = true;
                if (!doNothing) {
                    if (needUpdateDrawParams) {
                        needUpdateDrawParams = false;
                        MarkerProcessor.rotateSketch(rotatedegrees);
                        MarkerProcessor.scaleSketch(zoom);
                    }
                    if (!test) {
                        MarkerProcessor.nativeProceedMarker(buff.getNativeObjAddr(), (float) -1);
                    }
                    else {
                        MarkerProcessor.nativeTest(buff.getNativeObjAddr());
                    }
                }
                try {
                    output.put(buff);
                } catch (InterruptedException e) {
                    // Interrupted mid-frame: the frame is still handed over, so a waiting getOutput returns.
                    output.offer(buff);
                }
                work = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (this.onInterrupt != null){
            this.onInterrupt.run();
        }
    }

    public void setDoNothing(boolean doNothing) {
        this.doNothing = doNothing;
    }
}
