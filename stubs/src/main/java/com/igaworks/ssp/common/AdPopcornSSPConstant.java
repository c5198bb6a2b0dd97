/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.common;

public class AdPopcornSSPConstant {
    public enum AD_NETWORK {
        INMOBI(7);

        private final int code;

        AD_NETWORK(int code) {
            this.code = code;
        }

        public String getValue() {
            return name();
        }

        public int getCode() {
            return code;
        }
    }
}
