/*
 * Network service whose calls build no connection: each NetworkCall's execute returns an error
 * response with code -1, empty headers and an attached exception, whatever the request.
 */
package net;

import com.bytedance.sdk.open.aweme.core.OpenNetworkService;
import com.bytedance.sdk.open.aweme.core.net.IOpenHostNetCall;
import com.bytedance.sdk.open.aweme.core.net.OpenHostRequest;
import com.bytedance.sdk.open.aweme.core.net.OpenHostResponse;
import com.bytedance.sdk.open.aweme.core.net.OpenNetHeaders;

public class NetworkService implements OpenNetworkService {
    @Override
    public IOpenHostNetCall newCall(OpenHostRequest request) {
        return new NetworkCall(request);
    }

    /**
     * Inner class, so each call holds a reference to the service that created it.
     */
    public class NetworkCall implements IOpenHostNetCall{
        public OpenHostRequest request;

        public NetworkCall(OpenHostRequest request){
            this.request = request;
        }
        @Override
        public OpenHostResponse execute() {
            // The message and the exception carry the same text, and the request URL is copied
            // into the response.
            return new OpenHostResponse(-1, "please implement OpenNetworkService",
                    request.getUrl(), OpenNetHeaders.empty, null, new Exception("please implement OpenNetworkService"));
        }

        @Override
        public OpenHostRequest getRequest() {
            return request;
        }

        @Override
        public void cancel() {

        }
    }
}
