package com.ralvoria.sayhi.api2;

import java.io.Serializable;

/**
 * Common parent of the payload beans, so that they can travel in Intents and Bundles.
 */
public class BaseBean implements Serializable {
}
