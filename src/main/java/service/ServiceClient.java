package service;

import android.os.DeadObjectException;

/**
 * A client of a remote service; service is set while connected.
 */
public class ServiceClient {
    public FetchInfo service;

    public FetchInfo getService() throws DeadObjectException {
        if (service == null) {
            throw new DeadObjectException();
        }
        return service;
    }
}
