/*
 * Callback that receives a finished ApiResponse from a background worker.
 */
package tattoo.zentetia.api.workers;

import tattoo.zentetia.api.model.ApiResponse;

public interface ApiResponseListener {
    void onReady(ApiResponse response);
}
