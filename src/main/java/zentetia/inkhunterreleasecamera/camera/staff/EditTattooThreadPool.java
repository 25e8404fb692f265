/*
 * Runs tasks on five threads with no queue, so each task is either handed straight to a free
 * thread or silently dropped.
 */
package zentetia.inkhunterreleasecamera.camera.staff;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EditTattooThreadPool {
    int max_task = 5;

    private ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
            max_task, max_task, 13, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
            new ThreadPoolExecutor.DiscardPolicy());

    /**
     * Skips submission once the pool is shut down or when all five threads report busy.
     */
    public void addTask(Runnable runnable) {
        if (!threadPoolExecutor.isShutdown())
            if (threadPoolExecutor.getActiveCount()!=max_task)
                threadPoolExecutor.submit(runnable);
    }
}
