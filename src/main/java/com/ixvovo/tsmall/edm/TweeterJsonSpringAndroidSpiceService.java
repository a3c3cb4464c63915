package com.ixvovo.tsmall.edm;

import android.app.Application;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.binary.InFileInputStreamObjectPersister;
import com.octo.android.robospice.persistence.exception.CacheCreationException;

/**
 * The RoboSpice service that runs the dm downloads (MyBinaryRequest). Their results are
 * InputStreams, so the cache keeps InputStreams in files.
 */
public class TweeterJsonSpringAndroidSpiceService extends SpiceService {

    @Override
    public CacheManager createCacheManager(Application application) throws CacheCreationException {
        CacheManager cacheManager = new CacheManager();
        cacheManager.addPersister(new InFileInputStreamObjectPersister(application));
        return cacheManager;
    }
}
