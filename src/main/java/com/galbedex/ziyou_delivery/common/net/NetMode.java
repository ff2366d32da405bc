/*
 * Holds the mode strings that NetApi compares netMode against to pick a server; the source-only
 * annotation marks fields meant to hold one of them.
 */
package com.galbedex.ziyou_delivery.common.net;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NetMode {

        public static final String DEV = "Dev";
        public static final String TEST = "test";
        public static final String PRO = "pro";

        @Retention(RetentionPolicy.SOURCE)
        public @interface NetModeDef {}


}
