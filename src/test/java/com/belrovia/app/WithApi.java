package com.belrovia.app;

import com.belrovia.apistub.ApiStub;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** A test class that runs the API stand-in around its tests. */
abstract class WithApi {
    private static ApiStub api;

    @BeforeClass
    public static void startApi() throws Exception {
        api = Host.startApi();
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }
}
