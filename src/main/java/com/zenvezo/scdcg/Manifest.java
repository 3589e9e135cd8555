/*
 * Exposes a single custom permission name as the constant TT_PANGOLIN.
 */
package com.zenvezo.scdcg;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.zenvezo.dlkm.openadsdk.permission.TT_PANGOLIN";
    }
}
