package com.ralvoria.socigalgame.joying.basic.util;

/** DensityUtil under the second name its callers use; it adds nothing. */
public class DensityUtil2 extends DensityUtil {

    private DensityUtil2() {
    }
}
