package com.ralvoria.sayhi;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** A test class that runs against the backend stand-in: it is started before the class and stopped after it. */
public abstract class BackendTest {

    @BeforeClass
    public static void startBackend() {
        AppStart.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStart.stopBackend();
    }
}
