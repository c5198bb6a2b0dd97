/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.common.model;

import java.util.HashMap;
import java.util.Map;

/** App-level start-up info: the third-party keys each network reads at SDK start-up. */
public class AdPopcornSSPInitInfoModel {
    private final Map<String, String> thirdPartyKeys;

    public AdPopcornSSPInitInfoModel(Map<String, String> thirdPartyKeys) {
        this.thirdPartyKeys = new HashMap<>(thirdPartyKeys);
    }

    public String getThirdPartyKey(String name) {
        return thirdPartyKeys.get(name);
    }
}
